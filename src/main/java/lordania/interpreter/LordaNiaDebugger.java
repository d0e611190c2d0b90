package lordania.interpreter;

import java.io.FileWriter;

/**
 * Shared trace writer for debug.txt. Each printed line is indented by the current depth.
 */
public class LordaNiaDebugger {

	private String targetPath;

	private FileWriter fw;
	
	private int deep = 0;

	private static LordaNiaDebugger instance = null;
	
	private static String TAB_SPACE = "  ";
	
	/**
	 * Set to true to quiet everything written by the transformation
	 */
	private static boolean quiet = false;
	
	private LordaNiaDebugger() {
		// No file is opened while quiet is set. Set quiet before the instance is created to keep
		// debug.txt from being created at all.
		if (!quiet) {
			try {
				// Opening truncates any existing debug.txt in the working directory.
				fw = new FileWriter("debug.txt");
				fw.write("LordaNia interpreter version 0.1\n");

			} catch (Exception e) {
				System.err.println("Debug class error (Initializing)");
				e.printStackTrace();
			}
		}
	}

	public static boolean isQuiet() {
		return quiet;
	}

	public static void setQuiet(boolean quiet) {
		LordaNiaDebugger.quiet = quiet;
	}

	public void setTargetPath(String targetPath) {
		this.targetPath = targetPath;
	}

	public static LordaNiaDebugger getInstance() {
		if (instance == null) {
			instance = new LordaNiaDebugger();
		}
		return instance;
	}

	/**
	 * Create a new instance of the LordaNia Debugger. Resets the old one
	 * @return
	 */
	public static LordaNiaDebugger createInstance() {
		// The previous instance's writer is closed, and debug.txt is reopened from empty.
		if (instance != null)
			instance.finalizeTrace();
		instance = new LordaNiaDebugger();
		return instance;
	}

	public void print(String msg) {
		if (!quiet) {
		try {
			fw.write("\n" + buildTab() + msg);
			// Flushed on every write so the trace survives an abrupt stop.
			fw.flush();
		} catch (Exception e) {
			System.err.println("Debug class error (Writing)");
			e.printStackTrace();
		}
		}
	}

	public void append(String msg) {
		if (!quiet) {
		try {
			fw.write(msg);
			fw.flush();
		} catch (Exception e) {
			System.err.println("Debug class error (Writing)");
			e.printStackTrace();
		}}
	}


	private String buildTab() {
		String sol = "";
		for (int i = 0; i< deep; i++) {
			sol += TAB_SPACE;
		}
		return sol;
	}
	
	public void finalizeTrace() {
		// Closes the writer that the constructor opened, whether or not quiet has changed since.
		if (fw != null) {
		try {
			fw.close();
		} catch (Exception e) {
			System.err.println("Debug class error (Closing)");
			e.printStackTrace();
		}}
	}

	public void incDeep() {
		deep++;
	}

	public void decDeep() {
		// Calls should pair with incDeep. A negative depth prints no indentation.
		deep--;
	}
}
