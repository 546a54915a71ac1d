package com.caliburn.sharepref.core;

/**
 * 一个偏好项：读取与写入（写入 null 即删除）
 */
public interface Call<T> {
    T get();

    void put(T value);
}
