/*
 * Holds shared constants: colon-separated key names and key prefixes for the ne and farm
 * namespaces, device-info field names, command type names, short lowercase codes such as farm, fb
 * and gb, and a batch size.
 */
package uml.tech.bigdata.springcloudservicecommand.contant;

public class Contants {

    public static final String DEVICE_INFO_FIELD_GROUP_PATH = "groupPath";
    public static final String DEVICE_INFO_FIELD_VIN = "vin";
    /**
     * Unlike the other constants, CMD_TABLE_NAME and REDISBATCH are not final, so any code can
     * reassign them at runtime and every later reader sees the new value.
     */
    public static String CMD_TABLE_NAME = "command";
    public static final String DEVICE_INFO = "device:info";
    /**
     * Names ending in a colon are prefixes: an identifier is appended to form the full key, for
     * example NE_HEARTBEAT_PREFIX plus an id. Names without a trailing colon are used as complete
     * keys.
     */
    public static final String NE_HEARTBEAT_PREFIX = "ne:heartbeat:";
    public static final String NE_REALTIME_PREFIX = "ne:realtime:";
    public static final String NE_SESSION = "ne:session";
    public static final String NE_LOCK = "ne:lock";
    public static final String NE_CHARGE = "ne:charge";
    public static final String NE_SERIAL_PREFIX = "ne:serial:";
    public static final String NE_COMMAND_PREFIX = "ne:command:";
    public static final String NE_COMMAND_INCR = "ne:command:incr";
    public static final String NE_ROUTE = "ne:route:";
    public static final String FARM_REALTIME_PREFIX = "farm:realtime:";
    public static final String FARM_SESSION = "farm:session";
    public static final String FARM_SERIAL_PREFIX = "farm:serial:";
    public static final String FARM_COMMAND_PREFIX = "farm:command:";

    /**
     * Uses an underscore rather than a colon, so it does not follow the farm: prefix pattern of
     * the keys above.
     */
    public static final String FARM_COMMAND = "farm_command";

    public static final String COMMAND_CONTROL = "CONTROL";
    public static final String COMMAND_SETARG = "SETARG";
    public static int REDISBATCH = 500;

    public static final String FARM = "farm";
    public static final String FARM_GB4 = "farm_gb4";
    public static final String FARM_GB6 = "farm_gb6";
    public static final String FARM_LSD = "farm_lsd";
    public static final String FB = "fb";
    public static final String FB4 = "fb4";
    public static final String GB = "gb";

}
