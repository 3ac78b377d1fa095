package dormir.com;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Finds a raw sound by name among R.raw's fields.
 */
public class SacandoRaws {

    public SacandoRaws(Context context) {
    }

    /**
     * Returns the id of the raw resource with the given name, or 0 when there is none.
     */
    public int deRaw(String nombre) throws IllegalAccessException {
        for (Field field : R.raw.class.getFields()) {
            if (field.getName().equals(nombre)) {
                return field.getInt(null);
            }
        }
        return 0;
    }
}
