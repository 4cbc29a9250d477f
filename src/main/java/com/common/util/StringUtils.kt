package com.common.util

import util.StringTools

/** util.StringUtil under the name these callers use. */
object StringUtils : StringTools() {
    @JvmField
    val Instance = this
}
