/*
 * Three layout ids copied from R when the class loads; every inflate that names one reads the
 * field at that moment, so reassigning it reaches all later callers.
 */
package app.common;

import com.zaldebex.global.R;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class IncludeLayoutIds {
    public static int include_info_location_flag = R.layout.include_info_location_flag;
    public static int include_msg_cnt = R.layout.include_msg_cnt;
    public static int include_user_time_weather = R.layout.include_user_time_weather;
}
