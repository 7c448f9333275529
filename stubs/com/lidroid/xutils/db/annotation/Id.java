// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: marks the primary key field (an int or long
// key is filled in by SQLite). Without it a field named "id" or "_id" is the key.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
}
