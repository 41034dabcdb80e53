package com.belletec.zhujienote.logger;

import com.belletec.zhujienote.config.ServerConfig;

import androidx.compose.runtime.internal.StabilityInferred;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\t\n\u0002\b\u0006\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003J\u000e\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\rR\u0011\u0010\u0004\u001a\u00020\u00058F\u00a2\u0006\u0006\u001a\u0004\b\u0006\u0010\u0007R\u0011\u0010\b\u001a\u00020\u00058F\u00a2\u0006\u0006\u001a\u0004\b\t\u0010\u0007R\u0011\u0010\n\u001a\u00020\u00058F\u00a2\u0006\u0006\u001a\u0004\b\u000b\u0010\u0007R\u000e\u0010\f\u001a\u00020\rX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0012X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0014X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0012X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\rX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0017\u001a\u00020\u0012X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\u0014X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0019\u001a\u00020\rX\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u001a", d2 = {"Lcom/belletec/zhujienote/logger/LokiConfig;",
        "", "<init>", "()V", "BASE_URL", "", "getBASE_URL", "()Ljava/lang/String;", "APP_ID", "getAPP_ID", "API_KEY",
        "getAPI_KEY", "ENABLED", "", "getMinLogLevel", "Lcom/belletec/zhujienote/logger/LogLevel;", "isDebug",
        "BATCH_SIZE", "", "UPLOAD_INTERVAL", "", "MAX_CACHE_SIZE", "WIFI_ONLY", "MAX_RETRIES", "RETRY_DELAY",
        "ENABLE_COMPRESSION", "app_release"}, k = 1, mv = {2, 2, 0}, xi = 48)
@StabilityInferred(parameters = 0)
public final class LokiConfig {
    @NotNull
    public static final LokiConfig INSTANCE = new LokiConfig();
    
    public static final boolean ENABLED = true;
    public static final int BATCH_SIZE = 50;
    public static final long UPLOAD_INTERVAL = 30000L;
    public static final int MAX_CACHE_SIZE = 1000;
    public static final boolean WIFI_ONLY = false;
    public static final int MAX_RETRIES = 3;
    public static final long RETRY_DELAY = 5000L;
    public static final boolean ENABLE_COMPRESSION = true;
    public static final int $stable = 0;
    
    private LokiConfig() {
        super();
    }
    
    @NotNull
    public final String getBASE_URL() {
        return ServerConfig.INSTANCE.getApiBaseUrl();
    }
    
    @NotNull
    public final String getAPP_ID() {
        return "YOUR_APP_ID";
    }
    
    @NotNull
    public final String getAPI_KEY() {
        return ServerConfig.INSTANCE.getAPI_KEY();
    }
    
    @NotNull
    public final LogLevel getMinLogLevel(boolean isDebug) {
        return isDebug ? LogLevel.DEBUG : LogLevel.INFO;
    }
}
