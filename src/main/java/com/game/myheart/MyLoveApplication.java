/*
 * Holds the one role for the whole process and persists it as a serialized RoleVO in a private
 * file, while small flags (pay, gift, sound) live in SharedPreferences. onCreate records the
 * screen size and loads the save, so getRole is not null once the application exists.
 */
package com.game.myheart;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.game.vo.RoleVO;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class MyLoveApplication extends Application {
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static int perspeed2 = 50;//人物对话视图刷新间隔(毫秒)

	private static final String SAVEFILE = "role.dat";
	private RoleVO rolevo;
	private SharedPreferences settings;

	@Override
	public void onCreate() {
		super.onCreate();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		SCREEN_WIDTH = dm.widthPixels;
		SCREEN_HEIGHT = dm.heightPixels;
		settings = getSharedPreferences("myheart", MODE_PRIVATE);
		LoadGame();
	}

	public RoleVO getRole() {
		return rolevo;
	}

	public void NewGame() {
		rolevo = new RoleVO();
	}

	//保存游戏
	public void SaveGame() {
		// A failed write only prints the stack trace, so callers cannot tell the save was lost.
		try (ObjectOutputStream out = new ObjectOutputStream(openFileOutput(SAVEFILE, MODE_PRIVATE))) {
			out.writeObject(rolevo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//读取游戏，没有存档时开始新游戏
	public void LoadGame() {
		try (ObjectInputStream in = new ObjectInputStream(openFileInput(SAVEFILE))) {
			// Any failure, such as a missing or unreadable file, falls back to NewGame instead of
			// leaving the role null.
			rolevo = (RoleVO) in.readObject();
		} catch (Exception e) {
			NewGame();
		}
	}

	public void savePayStatus(int status) {
		settings.edit().putInt("paystatus", status).commit();
	}

	public void saveNewGiftStatus(int status) {
		settings.edit().putInt("newgiftstatus", status).commit();
	}

	//音效设置 1开 0关
	public int getSoundSet() {
		return settings.getInt("soundset", 1);
	}

	public void saveSoundSet(int set) {
		settings.edit().putInt("soundset", set).commit();
	}
}
