package com.syvotix.foreignteacher;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** Test-side set-up the home and my-info tests share. */
public final class HomeFixtures {
    private HomeFixtures() {
    }

    /**
     * FileProvider keeps the storage roots it read in a static cache, while each Robolectric test gets
     * new storage directories: forget the roots so that the provider reads this test's.
     */
    public static void freshFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }
}
