package lib.common.util

import util.StringTools

/** util.StringUtil under the name these callers use. */
object StringUtil : StringTools()
