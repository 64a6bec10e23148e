/*
 * Holds everything the save file keeps about the player: currencies, crystal chips, gift counts
 * and unlocked levels, all changed in place by simple adders.
 */
package com.game.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class RoleVO implements Serializable {
	/**
	 * Static, so it is not written to the save; its length also sizes unlocked.
	 */
	public static String[] attName = {"体力", "智力", "魅力"};//锻炼的属性

	public int gold;//金币
	public int zuanshi;//水晶
	public int[] letterchip = new int[4];//四种水晶碎片，每个女孩一种
	public ArrayList<RoleGiftVO> gifts = new ArrayList<RoleGiftVO>();
	//解锁的关卡：[0]打工，[k]锻炼attName[k-1]；[1]中级，[2]高级
	public boolean[][] unlocked = new boolean[attName.length + 1][3];

	public RoleVO() {
		gifts.add(new RoleGiftVO(1, 0));//爱心巧克力
		gifts.add(new RoleGiftVO(2, 0));//99朵玫瑰花
	}

	public void addGold(int n) {
		gold += n;
	}

	public void addZuanshi(int n) {
		zuanshi += n;
	}

	public void addLetterchip(int index, int n) {
		// Index must be 0 to 3, or the array access throws.
		letterchip[index] += n;
	}

	public RoleGiftVO getRoleGiftById(int id) {
		for (RoleGiftVO gift : gifts) {
			if (gift.id == id) {
				return gift;
			}
		}
		return null;
	}

	public void unlock(int type, int position) {
		unlocked[type][position] = true;
	}
}
