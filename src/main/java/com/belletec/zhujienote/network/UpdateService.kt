package com.belletec.zhujienote.network

import com.belletec.zhujienote.data.UpdateResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 更新检查服务接口
 */
interface UpdateService {
    
    /**
     * 检查应用更新
     * 
     * @param appId 应用ID
     * @param currentVersion 当前版本名称
     * @param versionCode 当前版本号
     * @param platform 平台标识
     * @param deviceId 设备ID（可选）
     * @return UpdateResponse 更新检查结果
     */
    @GET("apps/{appId}/updates/check")
    suspend fun checkUpdate(
        @Path("appId") appId: String,
        @Query("currentVersion") currentVersion: String,
        @Query("versionCode") versionCode: Int,
        @Query("platform") platform: String = "android",
        @Query("deviceId") deviceId: String? = null
    ): UpdateResponse
}
