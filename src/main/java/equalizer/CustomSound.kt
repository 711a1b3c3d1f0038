/*
 * Holds one equalizer preset: a name, five integer row values and a flag marking it custom. The
 * class is Serializable so the whole preset can be passed or stored as one object. equals and
 * hashCode cover all seven properties, so two presets match only when the name, every row value
 * and the flag agree.
 */
package equalizer

import java.io.Serializable

/**
 * eqName is the only mutable property and it feeds hashCode, so renaming a preset while it is a
 * key in a hash-based collection makes it unfindable there.
 */
class CustomSound(var eqName: String, val rowOne: Int, val rowTwo: Int,
                  val rowThree: Int, val rowFour: Int, val rowFive: Int, val isCustom: Boolean ) :
    Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomSound) return false
        if (eqName != other.eqName) return false
        if (rowOne != other.rowOne) return false
        if (rowTwo != other.rowTwo) return false
        if (rowThree != other.rowThree) return false
        if (rowFour != other.rowFour) return false
        if (rowFive != other.rowFive) return false
        return isCustom == other.isCustom
    }

    override fun hashCode(): Int {
        // Two presets that differ only in isCustom get hash codes that differ by exactly 1,
        // because the flag is added last as 1 or 0.
        var result = eqName.hashCode()
        result = 31 * result + rowOne
        result = 31 * result + rowTwo
        result = 31 * result + rowThree
        result = 31 * result + rowFour
        result = 31 * result + rowFive
        result = 31 * result + if (isCustom) 1 else 0
        return result
    }

    override fun toString(): String {
        // The labels use row_one through row_five rather than the property names, so any log
        // parsing has to expect those labels.
        return "CustomSound(eqName=$eqName, row_one=$rowOne, row_two=$rowTwo, row_three=$rowThree, row_four=$rowFour, row_five=$rowFive, isCustom=$isCustom)"
    }


}
