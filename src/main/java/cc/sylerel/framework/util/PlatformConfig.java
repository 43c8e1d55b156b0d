/*
 * Holds the SDK settings from the properties file in assets as one shared instance. load fills the
 * Properties and getData returns a value or the caller's default. Until load has run, or when the
 * file is missing, every key reads as its default.
 */
package cc.sylerel.framework.util;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/** SDK配置：assets/akconfig.properties，Application attach后读取 */
public class PlatformConfig {
	public static final String FILE = "akconfig.properties";
	private static final PlatformConfig INSTANCE = new PlatformConfig();
	private final Properties data = new Properties();

	public static PlatformConfig getInstance() {
		return INSTANCE;
	}

	public void load(Context context) {
		// Reads through a UTF-8 reader so non-ASCII values load correctly; Properties.load on a
		// raw stream would assume ISO-8859-1.
		try (InputStream in = context.getAssets().open(FILE)) {
			data.load(new InputStreamReader(in, "UTF-8"));
		} catch (Exception e) {
			AKLogUtil.e("PlatformConfig: " + e);
		}
	}

	public String getData(String key, String def) {
		return data.getProperty(key, def);
	}
}
