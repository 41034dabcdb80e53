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

