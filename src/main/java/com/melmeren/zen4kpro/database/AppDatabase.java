/*
 * Room database with one lazily built shared instance, reached through getInstance. Room
 * implements the abstract DAO getters. The builder allows queries on the main thread, while
 * writeInBackground moves a unit of work onto the transaction executor and runs it in one
 * transaction.
 */
package com.melmeren.zen4kpro.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import category.CategoryDao;
import channel.ChannelDao;
import episode.EpisodeDao;
import favorite.FavoriteDao;
import genre.GenreDao;
import movie.MovieDao;
import series.SeriesDao;

import strings.secure.runtime.codec.internal.support.StringDecoder;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * volatile makes a fully built database visible to other threads once the unsynchronized first
     * null check sees it.
     */
    private static volatile AppDatabase instance;

    public abstract CategoryDao getCategoryDao();
    public abstract FavoriteDao getFavoriteDao();
    public abstract ChannelDao getChannelDao();
    public abstract MovieDao getMovieDao();
    public abstract GenreDao getGenreDao();
    public abstract EpisodeDao getEpisodeDao();
    public abstract SeriesDao getSeriesDao();

    private static AppDatabase buildDatabase(final Context context) {
        // allowMainThreadQueries stops Room from throwing when a DAO call runs on the main thread.
        return Room.databaseBuilder(context, AppDatabase.class, StringDecoder.decode("ScKit-6486b66fe28c807615fb7c19d217034a", "ScKit-32cb8b78a2375872"))
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Runs the work as one transaction on the database's transaction executor, off the main thread.
     */
    public void writeInBackground(final Runnable work) {
        getTransactionExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // runInTransaction commits only if work returns normally; an exception rolls the
                // transaction back and propagates on the executor thread.
                runInTransaction(work);
            }
        });
    }

    /**
     * Only the first call's context builds the database; contexts passed to later calls are
     * ignored.
     */
    public static AppDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = buildDatabase(context);
                }
            }
        }
        return instance;
    }
}
