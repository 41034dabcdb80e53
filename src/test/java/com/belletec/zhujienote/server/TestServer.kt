package com.belletec.zhujienote.server

import com.belletec.zhujienote.config.ServerConfig
import java.io.File
import java.nio.file.Files
import stubs.server.LocalServer

/**
 * The local server (stubs/server/LocalServer) on 127.0.0.1 at a free port, started once for the
 * test run, with the app's base-URL setting pointed at it before the application starts.
 */
object TestServer {
    val dataDir: File = Files.createTempDirectory("local-server").toFile()
    private val server: LocalServer = LocalServer(0, dataDir).start()
    val baseUrl: String = server.baseUrl

    fun start() {
        System.setProperty(ServerConfig.API_BASE_URL_PROPERTY, baseUrl)
    }

    fun file(name: String) = File(dataDir, name)
}

/**
 * Until MyApplication compiles (it waits with MainActivity for the app block), the server tests run
 * under this application, which does MyApplication's server and logger start-up with its values.
 */
class ServerTestApp : android.app.Application() {
    override fun onCreate() {
        super.onCreate()
        ServerConfig.init(this)
        com.belletec.zhujienote.logger.LokiLogger.initialize(
            com.belletec.zhujienote.logger.LogConfig(
                com.belletec.zhujienote.logger.LokiConfig.BASE_URL, com.belletec.zhujienote.logger.LokiConfig.APP_ID,
                "1.0.0", 1, true, com.belletec.zhujienote.logger.LokiConfig.getMinLogLevel(true),
                50, 30000L, 1000, false, 3, 5000L, true, com.belletec.zhujienote.logger.LokiConfig.API_KEY
            ),
            this
        )
    }
}
