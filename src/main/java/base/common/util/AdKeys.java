/*
 * Names the keys kept in per-section preferences; AdUtils.prepare and update keep the two count
 * keys as number strings, and the others are only read.
 */
package base.common.util;

/**
 * Setting names read through AdUtils.getValue.
 */
public final class AdKeys {

    public static final String IN_APP_PURCHASED = "in_app_purchased";
    public static final String AD_ENABLED = "ad_enabled";
    public static final String FIRST_MAX = "first_max";
    public static final String FIRST_COUNT = "first_count";
    public static final String SECOND_MAX = "second_max";
    public static final String SECOND_COUNT = "second_count";
}
