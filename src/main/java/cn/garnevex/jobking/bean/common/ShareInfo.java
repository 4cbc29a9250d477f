package cn.garnevex.jobking.bean.common;

/**
 * What a web page asks to share. The share presenter takes it but reads nothing from it.
 */
public class ShareInfo {
}
