/*
 * Holds app-wide string constants, currently a single key named FIRST_UPDATE.
 */
package com.melnevia.app.constants;

/**
 * @brief 全局常量类
 */
public class AppConstant {

    public static final String FIRST_UPDATE = "firstUpdate";

}
