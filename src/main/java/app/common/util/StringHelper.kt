package app.common.util

typealias StringHelper = util.StringUtil
