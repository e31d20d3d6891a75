package font

/** One font file of a family: its weight (400 regular, 700 bold) and whether it is italic. */
class FontVariant(val weight: Int, val italic: Boolean)
