/*
 * Mutable static flags, false until assigned, copied into every crash report by
 * CatchExceptionManager.
 */
package cc.sylerel.publicclass.dkm.crash;

/** SDK走到了哪一步 (崩溃、事件上报时用). */
public class DkmBuriedPointConstant {
	public static boolean DKM_INIT_SUCCESS = false;
	public static boolean DKM_OPEN_REGISTER_UI = false;
	public static boolean DKM_REGISTER_SUCCESS = false;
	public static boolean DKM_CREATE_ROLE_SUCCESS = false;
	public static boolean DKM_ENTER_GAME_SUCCESS = false;
}
