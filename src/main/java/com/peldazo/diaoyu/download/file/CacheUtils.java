/*
 * Finds, measures and clears the app's cache directories through the app context. It prefers the
 * external cache when FileUtils reports the SD card available, and otherwise uses internal cache.
 */
package com.peldazo.diaoyu.download.file;

import com.peldazo.diaoyu.utils.Utils;

import java.io.File;

/**
 * 缓存工具类，获取文件夹缓存路径
 */
public class CacheUtils {

	/**
	 * 获取缓存目录，优先使用外部缓存目录
	 * 
	 * @return 指定目录
	 */
	public static String getCacheDir() {
		String cacheDir = null;
		File cacheFile = null;

		if (FileUtils.isSDCardAlive()) {
			// 存储在sdcard上
			cacheFile = Utils.getAppContext().getExternalCacheDir();
		}
		// The external cache can be null even when the card check passes, and that case also falls
		// back here.
		if (null == cacheFile) { // 外部缓存不可用，弄到手机磁盘的cache中
			cacheFile = Utils.getAppContext().getCacheDir();
		}
		cacheDir = cacheFile.getAbsolutePath();

		return cacheDir;
	}

	/**
	 * 获取缓存大小
	 * @return String
	 */
	public static String getTotalCacheSize() {
		long cacheSize = 0;
		// Internal cache is always counted and external only when the card is available. Both are
		// summed in bytes before formatting.
		cacheSize += FileUtils.getSize(Utils.getAppContext().getCacheDir());
		if(FileUtils.isSDCardAlive()) {
			cacheSize += FileUtils.getSize(Utils.getAppContext().getExternalCacheDir());
		}
		return FileUtils.formatSize(cacheSize);
	}

	/**
	 * 清除缓存
     */
	public static void clearAllCache() {
		FileUtils.delete(Utils.getAppContext().getCacheDir());
		if(FileUtils.isSDCardAlive()) {
			FileUtils.delete(Utils.getAppContext().getExternalCacheDir());
		}
	}

}
