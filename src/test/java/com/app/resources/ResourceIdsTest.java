/*
 * Checks by reflection that ResourceIds has 30 public fields, and that each one names a string
 * resource whose entry name equals the field's name.
 */
package com.app.resources;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void eachConstantResolvesToTheStringOfItsName() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Field[] fields = ResourceIds.class.getFields();
        assertEquals(30, fields.length);
        for (Field field : fields) {
            // getInt(null) reads a static field; an instance field would make it throw.
            int id = field.getInt(null);
            assertEquals("string", resources.getResourceTypeName(id));
            assertEquals(field.getName(), resources.getResourceEntryName(id));
        }
    }
}
