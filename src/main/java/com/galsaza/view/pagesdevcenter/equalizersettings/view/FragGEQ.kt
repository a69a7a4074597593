package com.galsaza.view.pagesdevcenter.equalizersettings.view

import com.galsaza.view.pagesdevcenter.equalizersettings.FragNewEQ

/**
 * The 10-band graphic EQ page of the speakers whose EQ is "Eq10HP" (EqHelper.isEq10Hp): the same
 * presets, switch and bands as FragNewEQ, with the band commands of the speaker's EQ version.
 */
class FragGEQ : FragNewEQ()
