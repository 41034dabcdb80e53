package com.belletec.zhujienote.data;

import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0\u0010\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a\n\u0010\0\u001a\u00020\u0001*\u00020\u0002\u001a\f\u0010\0\u001a\u0004\u0018\u00010\u0001*\u00020\u0003\u00a8\u0006\u0004", d2 = {"toAdConfig",
        "Lcom/belletec/zhujienote/data/AdConfig;", "Lcom/belletec/zhujienote/data/AdConfigResponse;",
        "Lcom/belletec/zhujienote/data/AdConfigApiResponse;", "app_release"}, k = 2, mv = {2, 2, 0}, xi = 48)
public final class AdKt {
    @NotNull
    public static final AdConfig toAdConfig(@NotNull AdConfigResponse $this$toAdConfig) {
        $this$toAdConfig.getClass();
        
        Float adRate = $this$toAdConfig.getAdRate();
        float rate = (adRate != null) ? adRate.floatValue() : 1.0f;
        
        Integer duration = $this$toAdConfig.getDurationSeconds();
        int durationSeconds = (duration != null) ? duration.intValue() : 5;
        
        AdConfig config = new AdConfig(
                $this$toAdConfig.getEnabled(), 
                rate, 
                durationSeconds, 
                $this$toAdConfig.getGroup(), 
                $this$toAdConfig.getReason(), 
                $this$toAdConfig.getPosition()
        );
        return config;
    }

    @Nullable
    public static final AdConfig toAdConfig(@NotNull AdConfigApiResponse $this$toAdConfig) {
        $this$toAdConfig.getClass();
        
        if ($this$toAdConfig.getError() != null) {
            return null;
        } else {
            Boolean enabled = $this$toAdConfig.getEnabled();
            boolean isEnabled = (enabled != null) ? enabled.booleanValue() : true;
            
            Float adRate = $this$toAdConfig.getAdRate();
            float rate = (adRate != null) ? adRate.floatValue() : 1.0f;
            
            Integer duration = $this$toAdConfig.getDurationSeconds();
            int durationSeconds = (duration != null) ? duration.intValue() : 5;
            
            String group = $this$toAdConfig.getGroup();
            String reason = $this$toAdConfig.getReason();
            
            String position = $this$toAdConfig.getPosition();
            if (position == null) {
                position = "splash_main";
            }

            AdConfig config = new AdConfig(isEnabled, rate, durationSeconds, group, reason, position);
            return config;
        }
    }
}
