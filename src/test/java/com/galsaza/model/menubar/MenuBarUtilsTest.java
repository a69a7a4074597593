package com.galsaza.model.menubar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The source menu shows an input, a feature or a music service only when the speaker's status
 * masks say so; the selected input follows the play medium the speaker reports.
 */
public class MenuBarUtilsTest {

    @Test
    public void statusMasksAreHexOrDecimal() {
        assertEquals(0x1c, MenuBarUtils.parseLong("0x1C"));
        assertEquals(2048, MenuBarUtils.parseLong(" 2048 "));
        assertEquals(0, MenuBarUtils.parseLong("n/a"));
        assertEquals(0, MenuBarUtils.parseLong(null));
    }

    @Test
    public void inputsFeaturesAndServicesReadTheirOwnMask() {
        // line-in (bit 1) and Bluetooth (bit 2) as inputs; bit 21 (SPDIF) as a feature; service 18
        int plm = (int) MenuBarUtils.parseLong("0x6");
        int capability = 1 << 21;
        int streams = 1 << 18;
        MenuBarState state = new MenuBarState(capability, plm, streams);
        assertTrue(MenuBarUtils.isSupported(state, 1));
        assertTrue(MenuBarUtils.isSupported(state, 2));
        assertFalse(MenuBarUtils.isSupported(state, 4));
        assertTrue(MenuBarUtils.isSupported(state, 21));
        assertFalse("a service bit is no input", MenuBarUtils.isSupported(state, 18));
        assertTrue(MenuBarUtils.isVisible(state, 18));
        assertFalse(MenuBarUtils.isVisible(state, 1));
        // cap1 continues capability from bit 32 on
        assertTrue(MenuBarUtils.hasCapability(new MenuBarState(0, 1 << 3), 35));
        // a status not parsed yet (-100) supports nothing
        assertFalse(MenuBarUtils.isSupported(new MenuBarState(-100, -100, -100), 2));
    }

    @Test
    public void playMediumSelectsItsInput() {
        assertEquals(1, MenuBarUtils.toMenuId("LINE-IN"));
        assertEquals(8, MenuBarUtils.toMenuId("SECORD_LINEIN"));
        assertEquals(MenuBarUtils.MENU_ID_TF_CARD, MenuBarUtils.toMenuId("SONGLIST-LOCAL_TF"));
        assertEquals(MenuBarUtils.MENU_ID_NETWORK, MenuBarUtils.toMenuId("SPOTIFY"));
        assertEquals("plm_optical2", MenuBarUtils.toPlayMediumType("second_optical"));
        assertEquals("", MenuBarUtils.toPlayMediumType("AIRPLAY"));
    }

    @Test
    public void digitalInputCodecs() {
        // 0x3 = PCM and AC3
        assertTrue(MenuBarUtils.isAudioTypeSupported("AC3", 0x3));
        assertFalse(MenuBarUtils.isAudioTypeSupported("DTS", 0x3));
        assertTrue("unknown mask", MenuBarUtils.isAudioTypeSupported("DTS", -1));
        assertFalse(MenuBarUtils.matchesCodec("EAC3", "AC3"));
    }
}
