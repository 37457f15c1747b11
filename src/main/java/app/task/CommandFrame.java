/*
 * Represents an output function as a name plus an int code. The static list ALL is built by
 * reflection from the static AldaVanCommand fields of AldaVanCommand, sorted by code with ties
 * broken by name, and then UNDEFINED is put first. fromValue scans ALL linearly to turn a code
 * back into an instance, as RxOutputConfig does when reading a parcel.
 */
package app.task;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import de.caldetix.android.aldaVanService.AldaVanCommand;

/**
 * Function an output carries out ("F" frames, "OT" output setting). The function codes are the
 * ones AldaVanCommand lists; UNDEFINED stands for a function not set or not known.
 */
public class CommandFrame {
    /**
     * fromValue also returns UNDEFINED as its fallback, so unknown codes and the code 0xffff map
     * to the same instance.
     */
    public static final CommandFrame UNDEFINED = new CommandFrame("Undefiniert", 0xffff);
    /** UNDEFINED first, then every function by code. */
    public static final List<CommandFrame> ALL = new ArrayList<>();

    static {
        for (Field field : AldaVanCommand.class.getFields()) {
            // Only public fields whose declared type is exactly AldaVanCommand and that are static
            // are taken; every other field is skipped.
            if (field.getType() == AldaVanCommand.class && Modifier.isStatic(field.getModifiers())) {
                try {
                    AldaVanCommand command = (AldaVanCommand) field.get(null);
                    ALL.add(new CommandFrame(command.getFunctionName(), command.getFunctionCode()));
                } catch (IllegalAccessException e) {
                    // A reflection failure aborts class initialisation instead of leaving ALL
                    // partly filled.
                    throw new IllegalStateException(e);
                }
            }
        }
        Collections.sort(ALL, new Comparator<CommandFrame>() {
            @Override
            public int compare(CommandFrame a, CommandFrame b) {
                // Sorts by ascending code; for example, codes 3 and 1 put 1 first. Equal codes
                // fall back to alphabetical name order.
                return a.value != b.value ? a.value - b.value : a.name.compareTo(b.name);
            }
        });
        // UNDEFINED is inserted after sorting, so it stays at index 0 even though 0xffff would
        // sort last.
        ALL.add(0, UNDEFINED);
    }

    private final String name;
    private final int value;

    private CommandFrame(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the same code as getValue.
     */
    public int getCode() {
        return value;
    }

    public String getName() {
        return name;
    }

    /** Unknown codes give UNDEFINED. */
    public static CommandFrame fromValue(int value) {
        // If two functions share a code, the one earlier in ALL is returned, which is the
        // alphabetically earlier name.
        for (CommandFrame frame : ALL) {
            if (frame.value == value) {
                return frame;
            }
        }
        return UNDEFINED;
    }

    @Override
    public String toString() {
        return name;
    }
}
