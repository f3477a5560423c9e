package com.cisco.config;

import com.cisco.util.Properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A stored configuration, found by its class and up to two keys.
 * <p>
 * The configs of one class are serialized together in the file named after the class, in the
 * folder given by the system property com.cisco.config.dir (default: the working directory).
 */
public abstract class Config implements Serializable {
    /**
     * Stored files hold serialized configs, so changing this makes existing files unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Read on every access, so setting it at run time moves all later reads and writes.
     */
    public static final String CONFIG_DIR_PROPERTY = "com.cisco.config.dir";

    /**
     * @return the primary key of this config, null if it has none
     */
    protected Object getPrimaryKey() {
        return null;
    }

    /**
     * @return the secondary key of this config, null if it has none
     */
    protected Object getSecondaryKey() {
        return null;
    }

    public static <T extends Config> T get(final Class<T> clazz) {
        // Configs without keys are stored under the pair (null, null).
        return get(clazz, null, null);
    }

    public static <T extends Config> T get(final Class<T> clazz, final Object pKey) {
        return get(clazz, pKey, null);
    }

    public static <T extends Config> T get(final Class<T> clazz, final Object pKey, final Object sKey) {
        // Keys match by List.equals on the pair, so types must agree: an int key boxes to Integer
        // and never matches a Long of the same value.
        final Config cfg = load(clazz).get(Arrays.asList(pKey, sKey));
        if (cfg == null) {
            throw new ConfigNotFoundException("No config " + describe(clazz, pKey, sKey));
        }
        // Each class has its own file, so a subclass stored in its file is never found here.
        return clazz.cast(cfg);
    }

    /**
     * @return every stored config of the class
     */
    public static Config[] getAll(final Class<? extends Config> clazz) {
        // Empty, not null, when the class has no file; the order is the insertion order of the
        // stored map.
        return load(clazz).values().toArray(new Config[0]);
    }

    /**
     * @return the stored configs of the class whose primary key is pKey
     */
    public static Config[] getAll(final Class<? extends Config> clazz, final Object pKey) {
        final List<Config> found = new ArrayList<>();
        for (Map.Entry<List<Object>, Config> entry : load(clazz).entrySet()) {
            // pKey must not be null, and an Integer pKey never matches a Long key.
            if (pKey.equals(entry.getKey().get(0))) {
                found.add(entry.getValue());
            }
        }
        return found.toArray(new Config[0]);
    }

    /**
     * Stores this config, which must not be stored yet.
     */
    public void create() {
        store(false);
    }

    /**
     * Overwrites the stored config of this class and keys.
     */
    public void replace() {
        store(true);
    }

    public String getDescription() {
        return describe(getClass(), getPrimaryKey(), getSecondaryKey());
    }

    /**
     * Reads the properties file of that name from the config folder.
     */
    public static Properties getProperties(final String name) throws IOException {
        final Properties props = new Properties();
        // A missing file throws FileNotFoundException, an IOException.
        try (InputStream in = new FileInputStream(new File(configDir(), name))) {
            props.load(in);
        }
        return props;
    }

    /**
     * Lists the fields of the config, those of its super classes included.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(getDescription()).append(' ');
        // Walks from the runtime class up to, but not including, Config, so subclass fields come
        // before inherited ones.
        for (Class<?> c = getClass(); c != Config.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    // Needed because config fields are private.
                    field.setAccessible(true);
                    try {
                        final Object value = field.get(this);
                        // Only object arrays are expanded, e.g. macAddresses=[a, b]; other values
                        // use their own toString.
                        sb.append(field.getName()).append('=')
                                .append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value).append(' ');
                    } catch (IllegalAccessException ex) {
                        throw new IllegalStateException(ex);
                    }
                }
            }
        }
        // Drops the space after the last field.
        return sb.toString().trim();
    }

    private void store(final boolean mustExist) {
        // The whole map is written back below, so every store rewrites all configs of the class.
        final Map<List<Object>, Config> stored = load(getClass());
        final List<Object> keys = Arrays.asList(getPrimaryKey(), getSecondaryKey());
        // create needs the keys absent and replace needs them present; a mismatch throws before
        // anything is written.
        if (stored.containsKey(keys) != mustExist) {
            if (mustExist) {
                throw new ConfigNotFoundException("No config " + getDescription());
            }
            throw new ConfigException("Config already exists " + getDescription());
        }
        // Replacing keeps the entry's place in the insertion order.
        stored.put(keys, this);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(getClass())))) {
            out.writeObject(stored);
        } catch (IOException ex) {
            throw new ConfigException("Cannot store config " + getDescription(), ex);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<List<Object>, Config> load(final Class<?> clazz) {
        final File file = file(clazz);
        // A missing file means no configs of that class yet, not an error.
        if (!file.exists()) {
            return new LinkedHashMap<>();
        }
        // Each call reads the file afresh; nothing is kept between calls.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (Map<List<Object>, Config>) in.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            throw new ConfigException("Cannot read configs of " + clazz.getName(), ex);
        }
    }

    private static File file(final Class<?> clazz) {
        // E.g. com.cisco.crs.cluster.config.NodeConfig.ser in the config folder.
        return new File(configDir(), clazz.getName() + ".ser");
    }

    private static File configDir() {
        return new File(System.getProperty(CONFIG_DIR_PROPERTY, "."));
    }

    private static String describe(final Class<?> clazz, final Object pKey, final Object sKey) {
        // E.g. com.cisco.crs.cluster.config.NodeConfig [Pkey=1, Skey=null].
        return clazz.getName() + " [Pkey=" + pKey + ", Skey=" + sKey + ']';
    }
}
