package lib.common.util

typealias StringUtils = util.StringUtil
