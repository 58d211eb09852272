/*
 * Lists the measurement units, and each one carries the string resource id of its label; CUSTOM
 * carries 0 rather than a resource id.
 */
package net.galderex.mobile.objectmodel.cluster;

import net.galderex.wowpa.R;

public enum MeasurementUnit {
    KG(R.string.measurement_kg),
    KM_H(R.string.measurement_km_h),
    M(R.string.measurement_m),
    M_S(R.string.measurement_m_s),
    S(R.string.measurement_s),
    DEG_S(R.string.measurement_deg_s),
    CUSTOM(0);

    private int mResId;

    MeasurementUnit(int resId) {
        mResId = resId;
    }
    
    public final int getResId() {
        return mResId;
    }
}
