package app.equalizer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The MCU EQ commands: a bass or treble level goes out in the form the speaker reports it
 * back (1nn treble, 2nn bass), which the EQ page reads to move its bars.
 */
public class EqCommandsTest {

    @Test
    public void bandLevelsUseTheReportedEncoding() {
        assertEquals("MCU+PAS+107&", EqCommands.trebleCommand(7));
        assertEquals("MCU+PAS+212&", EqCommands.bassCommand(12));
        // levels stay two digits, so a level never reads back as the other band
        assertEquals("MCU+PAS+199&", EqCommands.trebleCommand(150));
        assertEquals("MCU+PAS+200&", EqCommands.bassCommand(-3));
        assertEquals("MCU+PAS+EQP:A&", EqCommands.presetCommand("A"));
        assertEquals("MCU+PAS+3D:1&", EqCommands.threeDSoundCommand(true));
        assertEquals("MCU+PAS+EQ:mode:2&", EqCommands.buildPlacementCommand(2));
        assertEquals("MCU+PAS+HDMSET:0&", EqCommands.hdmiSetCommand(0));
        for (String query : new String[]{EqCommands.statusQueryCommand(), EqCommands.presetQueryCommand(),
                EqCommands.fullStatusQueryCommand(), EqCommands.getEqQueryCommand(), EqCommands.getResetCommand(),
                EqCommands.buildPlacementQuery(), EqCommands.hdmiGetCommand()}) {
            // the MCU reads up to '&'; one command per send
            assertTrue(query, query.endsWith("&") && query.indexOf('&') == query.length() - 1);
        }
    }
}
