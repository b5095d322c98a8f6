/*
 * A serializable pair of nullable Ints, both starting at 0 rather than null.
 */
package model

import java.io.Serializable

/**
 * A cross-reference parsed from a translation's href: sura and verse, both 0 when none was found.
 */
class AnzLink : Serializable {
    var suraId: Int? = 0
    var verseId: Int? = 0
}
