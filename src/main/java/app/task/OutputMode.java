package app.task;

/**
 * Type of an output of the level's receiver, as the device reports it in the "OS" reply.
 */
public enum OutputMode {
    UNDEFINED(0xffff, "Undefiniert"),
    SWITCH(0, "Schalter"),
    PWM(1, "PWM"),
    SERVO(2, "Servo"),
    MOTOR(3, "Motor");

    public static final OutputMode[] ALL = values();

    private final int value;
    private final String name;

    OutputMode(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /** Unknown values give UNDEFINED. */
    public static OutputMode fromValue(int value) {
        for (OutputMode mode : ALL) {
            if (mode.value == value) {
                return mode;
            }
        }
        return UNDEFINED;
    }

    @Override
    public String toString() {
        return name;
    }
}
