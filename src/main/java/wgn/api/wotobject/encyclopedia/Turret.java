/*
 * Describes a turret module: Gson maps the armor, rotation and vision keys onto boxed Integer
 * fields, on top of the common VehicleModule fields. Each value can be read and replaced
 * independently, and any value is null when its key is absent from the JSON.
 */
package wgn.api.wotobject.encyclopedia;

import com.google.gson.annotations.SerializedName;

public class Turret extends VehicleModule {

	/**
	 * Лоб
	 */
	@SerializedName("armor_forehead")
	private Integer mArmorForehead;
	/** Бок */
	@SerializedName("armor_board")
	private Integer mArmorBoard;
	/** Корма */
	@SerializedName("armor_fedd")
	private Integer mArmorFedd;
	/** Скорость поворота */
	@SerializedName("rotation_speed")
	private Integer mTurretTraverse;
	/** Радиус обзора */
	@SerializedName("circular_vision_radius")
	private Integer mViewRange;


	/**
	 * Gson can create the object through this no-argument constructor, so every field starts as
	 * null until Gson or a setter fills it.
	 */
	public Turret() {

	}

	/**
	 * The armor getters return the stored Integer unchanged, including null, so callers must check
	 * before unboxing.
	 */
	public Integer getArmorForehead() {
		return mArmorForehead;
	}

	public Integer getArmorBoard() {
		return mArmorBoard;
	}

	public Integer getArmorFedd() {
		return mArmorFedd;
	}

	public Integer getTurretTraverse() {
		return mTurretTraverse;
	}

	public Integer getViewRange() {
		return mViewRange;
	}

	public void setArmorForehead(Integer pArmorForehead) {
		mArmorForehead = pArmorForehead;
	}

	public void setArmorBoard(Integer pArmorBoard) {
		mArmorBoard = pArmorBoard;
	}

	public void setArmorFedd(Integer pArmorFedd) {
		mArmorFedd = pArmorFedd;
	}

	public void setTurretTraverse(Integer pTurretTraverse) {
		mTurretTraverse = pTurretTraverse;
	}

	public void setViewRange(Integer pViewRange) {
		mViewRange = pViewRange;
	}

}
