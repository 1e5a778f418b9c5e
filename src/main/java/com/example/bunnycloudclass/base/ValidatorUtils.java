/*
 * Checks whether text is a mainland mobile number; null gives false.
 */
package com.example.bunnycloudclass.base;

import java.util.regex.Pattern;

public class ValidatorUtils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String mobile) {
        // matches needs the whole string to fit, so a +86 prefix or spaces fail.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
