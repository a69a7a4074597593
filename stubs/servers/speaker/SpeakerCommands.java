/* Stand-in for the network speaker (compiled with the tests): the registry of its HTTP API
 * commands and UPnP actions. Commands are found by name (the text before the first ':'), actions
 * by service and action name; each action declares its arguments, from which the service
 * descriptions (SCPD) are written. */
package speaker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpeakerCommands {
    /** A declared action: its arguments "Name" or "Name:type" (type ui4, i4, boolean; default string). */
    public static class ActionSpec {
        public final String service;
        public final String name;
        public final String[] in;
        public final String[] out;
        public final SpeakerAction handler;

        ActionSpec(String service, String name, String[] in, String[] out, SpeakerAction handler) {
            this.service = service;
            this.name = name;
            this.in = in;
            this.out = out;
            this.handler = handler;
        }
    }

    private final Map<String, SpeakerCommand> commands = new LinkedHashMap<>();
    private final Map<String, ActionSpec> actions = new LinkedHashMap<>();
    private final List<String> services = new ArrayList<>();

    public void command(String name, SpeakerCommand handler) {
        commands.put(name, handler);
    }

    public SpeakerCommand command(String name) {
        return commands.get(name);
    }

    public void action(String service, String name, String[] in, String[] out, SpeakerAction handler) {
        if (!services.contains(service)) {
            services.add(service);
        }
        actions.put(service + "#" + name, new ActionSpec(service, name, in, out, handler));
    }

    public ActionSpec action(String service, String name) {
        return actions.get(service + "#" + name);
    }

    public List<String> services() {
        return services;
    }

    public List<ActionSpec> actions(String service) {
        List<ActionSpec> list = new ArrayList<>();
        for (ActionSpec a : actions.values()) {
            if (a.service.equals(service)) {
                list.add(a);
            }
        }
        return list;
    }

    /** Registers every speaker.commands.PxxCommands class present (xx = 01..13). */
    public static SpeakerCommands loadAll() {
        SpeakerCommands c = new SpeakerCommands();
        for (int i = 1; i <= 13; i++) {
            try {
                Class<?> k = Class.forName(String.format("speaker.commands.P%02dCommands", i));
                ((SpeakerCommandSet) k.getDeclaredConstructor().newInstance()).register(c);
            } catch (ClassNotFoundException ignored) {
                // That part adds no commands.
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return c;
    }
}
