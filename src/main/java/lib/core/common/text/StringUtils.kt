package lib.core.common.text

typealias StringUtils = util.StringUtil
