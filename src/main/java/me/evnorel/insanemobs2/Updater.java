package me.evnorel.insanemobs2;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.plugin.Plugin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Asks the update server for the files of one project and, in the constructor, either compares the
 * newest file's version with the plug-in's own or downloads that file into the server's update
 * folder. The server is https://api.curseforge.com unless the system property
 * insanemobs.updater.host names another. Nothing it meets is thrown on: it ends in a failing result.
 */
public class Updater {
	public enum UpdateType { DEFAULT, NO_VERSION_CHECK }
	public enum UpdateResult { SUCCESS, NO_UPDATE, UPDATE_AVAILABLE, FAIL_SERVER, FAIL_NO_FILE, FAIL_DOWNLOAD }
	private UpdateResult result;
	private String latestName;
	public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce){
		JsonObject latest;
		try {
			String host = System.getProperty("insanemobs.updater.host", "https://api.curseforge.com");
			URLConnection connection = new URL(host + "/servermods/files?projectIds=" + id).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			// The body must be a JSON array. Anything else throws and ends in FAIL_SERVER, as do
			// timeouts and a missing "name".
			JsonArray files = new JsonParser().parse(new InputStreamReader(connection.getInputStream(), "UTF-8")).getAsJsonArray();
			if (files.size() == 0){
				result = UpdateResult.FAIL_NO_FILE;
				return;
			}
			// The last element of the array is taken to be the newest file.
			latest = files.get(files.size() - 1).getAsJsonObject();
			latestName = latest.get("name").getAsString();
		} catch (Exception e) {
			result = UpdateResult.FAIL_SERVER;
			return;
		}
		// NO_VERSION_CHECK downloads the newest file without comparing versions.
		if (type == UpdateType.DEFAULT){
			// The version is the text after the last " v", so "InsaneMobs2 v1.5" gives "1.5". The
			// comparison is exact text, so any difference at all counts as an update.
			String version = latestName.substring(latestName.lastIndexOf(" v") + 2);
			result = version.equals(plugin.getDescription().getVersion()) ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
			return;
		}
		// The download keeps the plug-in's own file name, so it lands beside the jar's name in the
		// update folder.
		File target = new File(plugin.getServer().getUpdateFolderFile(), file.getName());
		try {
			URLConnection connection = new URL(latest.get("downloadUrl").getAsString()).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			try (InputStream in = connection.getInputStream()) {
				// The update folder need not exist yet. REPLACE_EXISTING overwrites an earlier
				// download.
				target.getParentFile().mkdirs();
				Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (Exception e) {
			result = UpdateResult.FAIL_DOWNLOAD;
			return;
		}
		if (announce){
			plugin.getLogger().info("[InsaneMobs2] Downloaded " + latestName + " to " + target.getPath());
		}
		result = UpdateResult.SUCCESS;
	}
	public UpdateResult getResult(){
		return result;
	}
	public String getLatestName(){
		return latestName;
	}
}
