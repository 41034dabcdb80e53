/*
 * Static pass-throughs that return the content authorities and URIs that triggered a JobScheduler
 * job, read from its JobParameters.
 */
package unnamed;

import android.app.job.JobParameters;
import android.net.Uri;

public abstract class JobParamsUtil {
    @MethodAnnotation5
    public static String[] getTriggeredAuthorities(JobParameters jobParameters) {
        return jobParameters.getTriggeredContentAuthorities();
    }

    @MethodAnnotation5
    public static Uri[] getTriggeredUris(JobParameters jobParameters) {
        return jobParameters.getTriggeredContentUris();
    }
}
