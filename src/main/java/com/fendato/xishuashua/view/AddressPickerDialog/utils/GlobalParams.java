package com.fendato.xishuashua.view.AddressPickerDialog.utils;

/**
 * 全局的参数
 */
public class GlobalParams {
    /** 调试标识 */
    public static boolean isDebug = true;

}
