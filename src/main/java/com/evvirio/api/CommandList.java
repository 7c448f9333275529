package com.evvirio.api;

/**
 * The command codes of the Apex server: a CommandBody's CmdCode, and the Code of each CommandItem
 * that getCommandList answers with the watch's current value of that setting.
 */
public class CommandList {
    public static final String ALARM_CODE = "ALARM";
    public static final String ALARM_CODE_BUBBLE = "ALARM_BUBBLE";
    public static final String CONTACTS_CODE = "CONTACTS";
    public static final String WHITE_LIST_CODE = "WHITE_LIST";
    public static final String TIMETABLE = "TIMETABLE";
    public static final String SCHOOL_MODE = "SCHOOL_MODE";
    public static final String OFF_MOVE_FROMHAND = "OFF_MOVE_FROMHAND";
    public static final String MOVE_FRMHAND_PERD = "MOVE_FROMHAND_PERIOD";
    public static final String GEOLOCATION_PERIOD = "GEOLOCATION_PERIOD";
    public static final String GEOLOCATION_RANGE = "GEOLOCATION_RANGE";
    public static final String UPDATE_POSITION = "UPDATE_POSITION";
    public static final String STEP_COUNT = "STEP_COUNT";
    public static final String RELOAD_CODE = "RELOAD";
}
