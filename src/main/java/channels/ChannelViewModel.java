package channels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.melmeren.zen4kpro.database.AppDatabase;

import java.util.List;

import channel.ChannelDao;
import models.Channel;

/**
 * The live channels. Each load* call starts a new query whose LiveData the matching getter then
 * returns; it follows every later change of the channels.
 */
public class ChannelViewModel extends AndroidViewModel {

    private final AppDatabase database;
    private final ChannelDao channelDao;

    private LiveData<List<Channel>> allChannels;
    private LiveData<List<Channel>> categoryChannels;
    private LiveData<List<Channel>> favorites;
    private LiveData<List<Channel>> onDemand;
    private LiveData<List<Channel>> searchResults;

    public ChannelViewModel(Application application) {
        super(application);
        database = AppDatabase.getInstance(application);
        channelDao = database.getChannelDao();
    }

    public void loadAllChannels() {
        allChannels = channelDao.getAll();
    }

    public LiveData<List<Channel>> getAllChannels() {
        return allChannels;
    }

    public void loadChannelsByCategory(String categoryId) {
        categoryChannels = channelDao.getByCategory(categoryId);
    }

    public LiveData<List<Channel>> getCategoryChannels() {
        return categoryChannels;
    }

    public void loadFavorites() {
        favorites = channelDao.getFavorites();
    }

    public LiveData<List<Channel>> getFavorites() {
        return favorites;
    }

    /** The channels whose past programmes can be played. */
    public void loadOnDemand() {
        onDemand = channelDao.getOnDemand();
    }

    public LiveData<List<Channel>> getOnDemand() {
        return onDemand;
    }

    /** The channels whose name contains the text. */
    public void search(String text) {
        searchResults = channelDao.search(text);
    }

    public LiveData<List<Channel>> getSearchResults() {
        return searchResults;
    }

    /** Replaces all stored channels with these, off the main thread. */
    public void saveChannels(final List<Channel> channels) {
        database.writeInBackground(new Runnable() {
            @Override
            public void run() {
                channelDao.deleteAll();
                channelDao.insertAll(channels);
            }
        });
    }

    /** Stores the channel's changed flags, off the main thread. */
    public void updateChannel(final Channel channel) {
        database.getTransactionExecutor().execute(new Runnable() {
            @Override
            public void run() {
                channelDao.update(channel);
            }
        });
    }
}
