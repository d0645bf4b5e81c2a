/* Stand-in for the host platform's string helper; commons-lang3 does the work. */
package kd.wtc.wtbs.common.util;

public class WTCStringUtils extends org.apache.commons.lang3.StringUtils {
}
