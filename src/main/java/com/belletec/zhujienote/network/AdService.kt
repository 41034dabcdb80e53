package com.belletec.zhujienote.network

import com.belletec.zhujienote.data.AdConfigApiResponse
import com.belletec.zhujienote.data.AdResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 广告服务接口
 */
interface AdService {
    
    /**
     * 获取广告配置
     */
    @GET("app/ad-config")
    suspend fun getAdConfig(
        @Query("userId") userId: String,
        @Query("position") position: String
    ): AdConfigApiResponse
    
    /**
     * 获取广告列表
     */
    @GET("app/ads")
    suspend fun getAds(
        @Query("position") position: String
    ): AdResponse
    
    /**
     * 上报广告展示
     */
    @POST("app/ads/{adId}/impression")
    suspend fun reportImpression(
        @Path("adId") adId: Long
    ): AdResponse
    
    /**
     * 上报广告点击
     */
    @POST("app/ads/{adId}/click")
    suspend fun reportClick(
        @Path("adId") adId: Long
    ): AdResponse
}
