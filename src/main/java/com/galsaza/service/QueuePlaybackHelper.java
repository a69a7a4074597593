/*
 * Static helpers that pass queue, preset and playback requests from the app to a speaker's
 * DeviceService. The service is either the application's active provider or one taken from
 * DlnaServiceProviderPool by device uuid. Most play methods build a queue XML string with
 * PlaylistXmlBuilder or Pandora2QueueBuilder. They send it with playXml when
 * VersionChecker.comparator is at least "1.2", and with playList otherwise. Query methods turn the
 * provider's asynchronous results into the three callback interfaces at the end, parsing raw
 * QueueContext strings where needed. Shared state is read from and written to
 * WAApplication.sInstance and lastRequestTime, and album lists go through resolveAlbumUri before
 * being sent.
 */
package com.galsaza.service;

import android.content.Intent;
import android.os.Build;

import app.playback2.VersionChecker;
import app.veltabex.VeltabexHelper;
import app.settings.FeatureFlags;
import app.statistics.StatisticReporter;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.galsaza.action.PermissionSession;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ContentItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarmlight.PelbeNorPlayItem;
import com.galsaza.utils.AlbumRepository;
import com.galsaza.utils.DeviceUtils;
import com.galsaza.utils.NetworkUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import playlist2.PlaylistXmlBuilder;

import upnp.keymapping.KeyMappingItem;
import upnp.keymapping.KeyMappingXml;

import alarm.AlarmContextParams;
import source.MediaSourceClassifier;
import sources.Pandora2QueueBuilder;
import source.SourceTypes;

import org.teleal.cling.model.action.ActionInvocation;
import gh.ResultCallback;
import version.VersionComparator;
import logging.Logger;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.mediamanager.ParserDowloadXml2ItemInfo;
import org.lanvalia.mediaserver.MediaServerLauncher;
import org.xml.sax.SAXException;

/**
 * 队列和播放相关方法
 */
public class QueuePlaybackHelper {
    /**
     * 队列或者播放的最近一次请求时间
     */
    public static long lastRequestTime;

    /**
     * Plays a source from a radio-style XML built from the item alone. With no provider the
     * request is dropped and nothing reports back. Below version 1.2 the same XML goes to playList
     * with an empty appended part, the item's name as list name, and index 1.
     */
    public static void playSourceItem(SourceItemBase item) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        String queueContext = PlaylistXmlBuilder.buildRadioEmptyXml(item);

        if (VersionChecker.comparator.isAtLeast("1.2")) {
            operation.playXml(queueContext);
        } else {
            operation.playList(queueContext, "", item.Name, 1);
        }
    }

    /**
     * Hands preset saving straight to the provider. When there is no provider the error is only
     * logged and result is never called, so a caller waiting on result gets no answer in that
     * case.
     */
    public static void presetMusics(AlarmContextParams preset, String id, List<KeyMappingItem> queue, int idx, final ResultCallback result) {

        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (null == operation) {
            Logger.error("ZentaliaPRESET", "presetMusics error : null provider");
            return;
        }
        operation.savePresetMusics(preset, id, queue, idx, result);
    }


    /**
     * Same contract as presetMusics, but the preset is built from a list of AlbumInfo tracks. A
     * missing provider is only logged and result is never called.
     */
    public static void presetAlbums(AlarmContextParams preset, List<AlbumInfo> tracks, List<KeyMappingItem> queue, int idx, final ResultCallback result) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (null == operation) {
            Logger.error("ZentaliaPRESET", "presetMusics error : null provider");
            return;
        }
        operation.savePresetAlbums(preset, tracks, queue, idx, result);
    }

    /**
     * Saves a radio preset through the provider. A missing provider is logged and result is not
     * called, the same as the other two preset helpers.
     */
    public static void presetRadio(AlarmContextParams preset, List<KeyMappingItem> queue, int idx, final ResultCallback result) {

        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (null != operation) {
            operation.savePresetRadio(preset, queue, idx, result);
        } else {
            Logger.error("ZentaliaPRESET", "presetRadio error : null provider");
        }

    }


    /**
     * 查询当前队列并替换到本地队列
     *
     * @param isTuneIn true表示是电台队列
     */
    public static void queryCurrentQueueAndReplaceLocalQueue(final boolean isTuneIn, final DeviceService.QueueCallback callback) {
        // When FeatureFlags.useDeviceQueue is set, the work is done by
        // queryQueueAndReplaceLocalQueue for currentDevice, which resolves that device's provider
        // instead of the active one.
        if (FeatureFlags.useDeviceQueue) {
            queryQueueAndReplaceLocalQueue(WAApplication.sInstance.currentDevice, isTuneIn, callback);
            return;
        }
        // The provider is held in a final local so the anonymous callback below can use it. On
        // this failure path callback must be non-null, because it is called without a check.
        final DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            callback.onFailure(new Exception("queryCurrentQueueAndReplaceLocalQueue Failed."));
            return;
        }
        operation.queryCurrentQueue(new DeviceService.QueueCallback() {
            @Override
            public void onQueueLoaded(SourceCurrentQueueItem sourceCurrentQueueItem) {
                // The caller gets the queue before it is rewritten. The AlbumInfo objects in
                // tracksList are the same ones changed below, so after this call each of them
                // carries the queue name as its sourceType.
                if (null != callback) {
                    callback.onQueueLoaded(sourceCurrentQueueItem);
                }
                // An empty queue ends here, after the caller has been told, and nothing is written
                // back to the device.
                if (sourceCurrentQueueItem.tracksList.size() <= 0) {
                    return;
                }
                String sourceType = sourceCurrentQueueItem.Name;
                List<AlbumInfo> list = new ArrayList<>();
                for (int i = 0; i < sourceCurrentQueueItem.tracksList.size(); i++) {
                    AlbumInfo tmp = sourceCurrentQueueItem.tracksList.get(i);
                    tmp.sourceType = sourceType;
                    list.add(tmp);
                }
                // The queue is pushed back only for sources MediaSourceClassifier accepts and only
                // while wifiConnected is true. A successful replaceQueue clears that flag, so
                // later loads skip the rewrite until something sets the flag again.
                if (MediaSourceClassifier.isSupportedSource(sourceType) && WAApplication.sInstance.wifiConnected) {
                    // The fixed track list is wrapped as a station whose Name and Source are both
                    // the queue name, with an empty SearchUrl and isRadio taken from isTuneIn.
                    List<AlbumInfo> newList = AlbumRepository.fixAlbumUrls(list);
                    SourceItemBase item = new SourceItemBase();
                    item.Name = sourceType;
                    item.Source = sourceType;
                    item.SearchUrl = "";
                    item.isRadio = isTuneIn;

                    String queueContext = PlaylistXmlBuilder.buildStationXml(item, newList);
                    if (operation == null) {
                        callback.onFailure(new Exception("queryCurrentQueueAndReplaceLocalQueue provider is null."));
                        return;
                    }
                    // Only success has an effect, clearing wifiConnected. A failed replaceQueue is
                    // ignored, and the caller was already answered above.
                    operation.replaceQueue(queueContext, new ResultCallback() {
                        @Override
                        public void onSuccess(Map resultMap) {
                            WAApplication.sInstance.wifiConnected = false;

                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }
                    });
                }
            }

            // Errors from queryCurrentQueue reach the caller unchanged, when a callback was given.
            @Override
            public void onFailure(Throwable t) {
                if (null != callback) {
                    callback.onFailure(t);
                }
            }
        });
    }


    /**
     * Same load-then-rewrite flow as queryCurrentQueueAndReplaceLocalQueue, but for a given
     * device, whose provider comes from getServiceProvider. A null device or provider goes to
     * callback.onFailure without a null check, so callback must be non-null for those cases.
     */
    public static void queryQueueAndReplaceLocalQueue(DeviceItem deviceItem, final boolean isTuneIn, final DeviceService.QueueCallback callback) {
        if (null == deviceItem) {
            callback.onFailure(new Exception("queryQueueAndReplaceLocalQueue deviceitem null Failed."));
            return;
        }
        final DeviceService operation = WAApplication.sInstance.getServiceProvider(deviceItem);
        if (operation == null) {
            callback.onFailure(new Exception("queryQueueAndReplaceLocalQueue Failed."));
            return;
        }
        //获取当前队列
        operation.queryCurrentQueue(new DeviceService.QueueCallback() {
            @Override
            public void onQueueLoaded(SourceCurrentQueueItem sourceCurrentQueueItem) {
                // The caller is answered first. As in the active-device variant, the loaded
                // AlbumInfo objects then get their sourceType set in place.
                if (null != callback) {
                    callback.onQueueLoaded(sourceCurrentQueueItem);
                }
                if (sourceCurrentQueueItem.tracksList.size() <= 0) {
                    return;
                }
                String sourceType = sourceCurrentQueueItem.Name;
                List<AlbumInfo> list = new ArrayList<>();
                for (int i = 0; i < sourceCurrentQueueItem.tracksList.size(); i++) {
                    AlbumInfo tmp = sourceCurrentQueueItem.tracksList.get(i);
                    tmp.sourceType = sourceType;
                    list.add(tmp);
                }
                // The write-back needs a supported source and wifiConnected set. Success clears
                // wifiConnected, the same global flag the active-device variant reads.
                if (MediaSourceClassifier.isSupportedSource(sourceType) && WAApplication.sInstance.wifiConnected) {
                    List<AlbumInfo> newList = AlbumRepository.fixAlbumUrls(list);
                    SourceItemBase item = new SourceItemBase();
                    item.Name = sourceType;
                    item.Source = sourceType;
                    item.SearchUrl = "";
                    item.isRadio = isTuneIn;

                    String queueContext = PlaylistXmlBuilder.buildStationXml(item, newList);
                    if (operation == null) {
                        callback.onFailure(new Exception("queryQueueAndReplaceLocalQueue provider is null."));
                        return;
                    }
                    operation.replaceQueue(queueContext, new ResultCallback() {
                        @Override
                        public void onSuccess(Map resultMap) {
                            WAApplication.sInstance.wifiConnected = false;
                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (null != callback) {
                    callback.onFailure(t);
                }
            }
        });
    }


    /**
     * Removes tracks firstIdx .. pageSize (1-based, both included) from the current queue.
     */
    public static void loadQueuePage(int firstIdx, int pageSize, final ResultCallback callback) {
        // Asks the active provider's queryQueuePage for the range given by firstIdx and pageSize,
        // and relays onSuccess and onFailure unchanged to callback. With no provider, callback is
        // never called.
        final DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        operation.queryQueuePage(firstIdx, pageSize, new ResultCallback() {
            @Override
            public void onSuccess(Map resultMap) {
                callback.onSuccess(resultMap);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
            }
        });

    }

    /**
     * Unlike the preset helpers above, a missing provider is reported through result.onFailure, so
     * result must be non-null.
     */
    public static void setSpotifyPreset(List<KeyMappingItem> queue, int idx, final ResultCallback result) {
        final DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            result.onFailure(new Throwable("Set Spotify Preset Failed."));
            return;
        }
        operation.setSpotify(queue, idx, result);
    }

    public static void startPingService() {
        // Nothing happens unless FeatureFlags.pingServiceEnabled is set. When
        // apiLevelChecker.isSupported() returns true, the service is started only if
        // PermissionSession reports the foreground service status as true; otherwise it is started
        // with no such check.
        if (FeatureFlags.pingServiceEnabled) {
            boolean skip = DeviceUtils.apiLevelChecker.isSupported();
            if (skip) {
                //如果service正在运行的话
                boolean running = PermissionSession.getForegroundServiceStatus();
                if (!running) {
                    return;
                }
            }
            Intent intent = new Intent(WAApplication.sInstance, PingService.class);
            // From Android 8.0 (API 26) an app in the background may not call startService freely,
            // so startForegroundService is used. The started service then has to call
            // startForeground promptly, or the system raises an error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0之上，不能使用startservice
                Logger.info("start PingService startForegroundService.");
                WAApplication.sInstance.startForegroundService(intent);
            } else {
                WAApplication.sInstance.startService(intent);
            }
        }
    }

    /**
     * Two asynchronous steps: read the device's current queue index, then call playQueueContextAt
     * with the given XML, that index and idx. With no provider, callback is never answered.
     */
    public static void playQueueContext(final String queueContext, final int idx, final ResultCallback callback) {
        final DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        operation.getCurrentQueueIndex(new ResultCallback() {
            @Override
            public void onSuccess(Map resultMap) {
                // CurrentIndex is read through toString and parseInt. A missing key or a
                // non-numeric value throws inside onSuccess, and callback is not told.
                int currentIdx = Integer.parseInt(resultMap.get("CurrentIndex").toString());
                LogUtils.log("MUZO-UI", "queueContext: " + queueContext);
                operation.playQueueContextAt(queueContext, currentIdx, idx, callback);

            }

            @Override
            public void onFailure(Throwable t) {
                // The provider's own error is replaced by a fixed message, so the original cause
                // does not reach the caller.
                callback.onFailure(new Exception("GetQueueIndex Failed."));

            }
        });
    }

    /**
     * Uses the same read-index-then-play sequence as playQueueContext, but builds the XML for one
     * album. album.sourceType must be non-null, because equals is called on it.
     */
    public static void playAlbumInQueue(final SourceItemBase sourceItem, final AlbumInfo album, final int idx, final ResultCallback callback) {
        final DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        operation.getCurrentQueueIndex(new ResultCallback() {
            @Override
            public void onSuccess(Map resultMap) {
                int currentIdx = Integer.parseInt(resultMap.get("CurrentIndex").toString());
                String queueContext = "";
                // The builder depends on the album's sourceType. Tidal gets a radio playlist with
                // index -1. Rhapsody and AldiLife share one track builder. Deezer and Veltabex
                // each have their own. Any other source gets a plain single-track XML.
                if (album.sourceType.equals("Tidal")) {
                    queueContext = PlaylistXmlBuilder.buildRadioPlaylist(sourceItem, Arrays.asList(album), -1);
                } else if (album.sourceType.equals("Rhapsody") || album.sourceType.equals("AldiLife")) {
                    queueContext = PlaylistXmlBuilder.buildRhapsodyTracksXml(sourceItem, Arrays.asList(album));
                } else if (album.sourceType.equals("Deezer")) {
                    queueContext = PlaylistXmlBuilder.buildDeezerTracksXml(sourceItem, Arrays.asList(album));
                } else if (album.sourceType.equals("Veltabex")) {
                    queueContext = PlaylistXmlBuilder.buildVeltabexTrackXml(sourceItem, album);
                } else {
                    queueContext = PlaylistXmlBuilder.buildSingleTrackXml(sourceItem, album);
                }

                LogUtils.log("MUZO-UI", "queueContext: " + queueContext);
                operation.playQueueContextAt(queueContext, currentIdx, idx, callback);

            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(new Exception("GetQueueIndex Failed."));

            }
        });
    }

    /**
     * Saves a preset through the active provider. With no provider, callback is never called.
     */
    public static void savePreset(PresetModeItem preset, final ResultCallback callback) {
        final DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation != null) {
            operation.savePreset(preset, callback);
        }
    }

    public static void browseCurrentQueue(final DeviceService.QueueCallback callback) {
        final DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        // A missing provider is reported as onFailure(null), so implementations of the callback
        // must accept a null Throwable.
        if (operation == null) {
            callback.onFailure(null);
            return;
        }
        operation.queryCurrentQueue(new DeviceService.QueueCallback() {
            @Override
            public void onQueueLoaded(SourceCurrentQueueItem sourceCurrentQueueItem) {
                callback.onQueueLoaded(sourceCurrentQueueItem);
            }

            @Override
            public void onFailure(Throwable t) {
                // The provider's error is swapped for a generic exception, and the original cause
                // is dropped.
                callback.onFailure(new Exception("Browse Current Queue Failed."));
            }
        });
    }

    /**
     * 查询队列Context
     */
    public static void queryQueueContext(DeviceItem deviceOnline, String range, final QueueContextCallback callback) {
        // The provider is looked up in DlnaServiceProviderPool by the device uuid, not taken from
        // the active device. A null device is tolerated with a null callback, but the
        // missing-provider branch calls callback without a check.
        if (deviceOnline == null) {
            if (callback != null) {
                callback.onFailure(new IllegalArgumentException("Device operation is  null"));
            }
            return;
        }
        DeviceService dlnaSerivceProvider = DlnaServiceProviderPool.getInstance().getProvider(deviceOnline.uuid);
        if (dlnaSerivceProvider == null) {
            callback.onFailure(new IllegalArgumentException("Device operation dlnaSerivceProvider is  null"));
            return;
        }
        dlnaSerivceProvider.fetchQueueContext(range, new ResultCallback() {
            @Override
            public void onSuccess(Map resultMap) {
                if (callback != null) {
                    try {
                        // A missing QueueContext key makes toString throw. The catch passes that
                        // exception to this anonymous class's own onFailure, so the caller
                        // receives it through callback.onFailure.
                        String rawQueueContext = resultMap.get("QueueContext").toString();
                        callback.onSuccess(rawQueueContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(e);
                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    /**
     * 查询设备队列
     */
    public static void queryQueueItems(DeviceItem deviceOnline, final QueueItemsCallback itemsCallback) {
        // Same lookup as queryQueueContext, but asks for the queue items and parses the raw
        // QueueContext XML into KeyMappingItem objects with KeyMappingXml.parseKeyMapping.
        if (deviceOnline == null) {
            if (itemsCallback != null) {
                itemsCallback.onFailure(new IllegalArgumentException("Device operation is  null"));
            }
            return;
        }
        DeviceService dlnaSerivceProvider = DlnaServiceProviderPool.getInstance().getProvider(deviceOnline.uuid);
        if (dlnaSerivceProvider == null) {
            itemsCallback.onFailure(new IllegalArgumentException("Device operation dlnaSerivceProvider is  null"));
            return;
        }
        dlnaSerivceProvider.getQueueItems(new ResultCallback() {

            @Override
            public void onSuccess(Map resultMap) {
                if (itemsCallback != null) {
                    try {
                        // A missing key or a parse error is caught and sent on through this
                        // class's own onFailure, so itemsCallback sees the exception.
                        String rawQueueContext = resultMap.get("QueueContext").toString();
                        itemsCallback.onSuccess(KeyMappingXml.parseKeyMapping(rawQueueContext));
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(e);
                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {
                if (itemsCallback != null) {
                    itemsCallback.onFailure(t);
                }

            }
        });
    }

    /**
     * 获取当前设备队列
     */
    public static void queryCurrentQueueItems(final QueueItemsCallback itemsCallback) {
        // Works like queryQueueItems but on the active provider. getActiveServiceProvider is
        // called twice, and the result of the second call is the one that gets used.
        if (WAApplication.sInstance.getActiveServiceProvider() == null) {
            if (itemsCallback != null) {
                itemsCallback.onFailure(new Exception(" has no dlna provider"));
            }
            return;
        }

        final DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        } else {
            operation.getQueueItems(new ResultCallback() {
                @Override
                public void onSuccess(Map resultMap) {
                    if (itemsCallback != null) {
                        try {
                            // Parse errors take the same path as in queryQueueItems: they are
                            // caught and sent on through onFailure to itemsCallback.
                            String rawQueueContext = resultMap.get("QueueContext").toString();
                            itemsCallback.onSuccess(KeyMappingXml.parseKeyMapping(rawQueueContext));
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(e);
                        }
                    }

                }

                @Override
                public void onFailure(Throwable t) {
                    if (itemsCallback != null) {
                        itemsCallback.onFailure(t);
                    }

                }
            });

        }
    }


    /**
     * zentaliaSource类型时用本机地址重写播放地址和封面地址
     *
     * @param fullHostAddress 当前本机地址，用于构建url
     */
    public static AlbumInfo resolveAlbumUri(String sourceType, String fullHostAddress, AlbumInfo albumInfo) {
        // Before any rewriting, the local media server is started if it is not running and the
        // track's own sourceType matches the pattern ^Android.*_RemoteLocal$. For example,
        // "AndroidX_RemoteLocal" matches, but "Android_Remote" does not. This check reads
        // albumInfo.sourceType, not the sourceType argument.
        if (!MediaServerLauncher.started) {
            if (albumInfo.sourceType != null && albumInfo.sourceType.matches("^Android.*_RemoteLocal$")) {
                MediaServerLauncher.start2();
            }
        }
        // sourceType must be non-null. Only zentaliaSource tracks are rewritten, and on a new
        // AlbumInfo, so the caller's albumInfo fields stay unchanged. fullHostAddress is not read
        // for other sources, so it may be null for them.
        if (sourceType.equals(SourceTypes.zentaliaSource)) {
            AlbumInfo alb = new AlbumInfo();
            alb.parse(albumInfo);
            alb.playUri = AlbumRepository.rewriteUrlHost(fullHostAddress, alb.playUri);
            alb.albumArtURI = AlbumRepository.rewriteUrlHost(fullHostAddress, alb.albumArtURI);
            return alb;
        } else {
            return albumInfo;
        }
    }

    /**
     * 查询多媒体磁盘信息
     */
    public static void queryMediaDiskInfo(final MediaDiskCallback callback) {
        // A missing provider and a result without a Result entry both give onFailure(null). The
        // active provider is fetched twice, and the second call is the one queryDiskInfo runs on.
        if (WAApplication.sInstance.getActiveServiceProvider() == null) {
            callback.onFailure(null);
            return;
        }
        WAApplication.sInstance.getActiveServiceProvider().queryDiskInfo(new DeviceService.ActionCallback() {

            @Override
            public void onSuccess(ActionInvocation invocation) {
                if (!invocation.getOutputMap().containsKey("Result")) {
                    callback.onFailure(null);
                    return;
                }
                // The Result output value is turned into a string and passed to
                // parseMediaDiskInfo. On success, the parsed string is what onSuccess receives.
                String result = invocation.getOutputValue("Result").toString();

                // On a parse error the stack trace is printed and the error is passed to
                // onFailure.
                try {
                    callback.onSuccess(ParserDowloadXml2ItemInfo.parseMediaDiskInfo(result));
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                    callback.onFailure(e);
                } catch (SAXException e) {
                    e.printStackTrace();
                    callback.onFailure(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFailure(e);
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // Errors from the provider reach the caller unchanged.
                callback.onFailure(t);

            }
        });
    }

    /***
     * 播放一个source
     * @param item
     */
    public static void playBaseItem(final SourceItemBase item) {
        // Plays a source from a header/quality XML built with index 1. Below version 1.2, playList
        // also gets index 1 and an empty appended part.
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        String queueContext = PlaylistXmlBuilder.buildHeaderQualityXml(item, 1);

        if (VersionChecker.comparator.isAtLeast("1.2")) {
            operation.playXml(queueContext);
        } else {
            operation.playList(queueContext, "", item.Name, 1);
        }

    }

    /**
     * 播放某个item
     *
     * @param item
     * @param position
     */
    /** Plays the speaker's stored queue (e.g. "USBDiskQueue") from the 0-based position. */
    public static void playQueue(String queueName, int position) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        // The queue name is passed where playUrl takes its address. Adding 1 turns the 0-based
        // position into a 1-based index, so position 0 is sent as 1.
        operation.playUrl(queueName, position + 1);
    }

    /**
     * The position is used unchanged both inside the XML and as the playList index. No
     * 0-to-1-based step is applied here, unlike in playQueue.
     */
    public static void playBaseItemAt(final SourceItemBase item, final int position) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        int playIdx = position;
        String queueContext = PlaylistXmlBuilder.buildDeezerEmptyXml(item, playIdx);

        if (VersionChecker.comparator.isAtLeast("1.2")) {
            operation.playXml(queueContext);
        } else {
            operation.playList(queueContext, "", item.Name, playIdx);
        }

    }


    /**
     * The XML is built from the Deezer header, userId and index. item.Name, taken from the header
     * title, becomes the list name passed to playList below version 1.2.
     */
    public static void playDeezerHeader(DeezerPlayHeader deezerHeader, String userId, int index) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }

        SourceItemBase item = new SourceItemBase();
        item.Name = deezerHeader.getHeadTitle();
        item.Source = "Deezer2";
        item.SearchUrl = deezerHeader.getSearchUrl();
        item.Quality = deezerHeader.getQuality();
        item.userID = userId;
        String queueContext = PlaylistXmlBuilder.buildDeezerHeaderXml(deezerHeader, userId, index);
        LogUtils.log("LPMSDeezerUI", "queueContext = " + queueContext);
        if (VersionChecker.comparator.isAtLeast("1.2")) {
            operation.playXml(queueContext);
        } else {
            operation.playList(queueContext, "", item.Name, index);
        }

    }

    /**
     * Always calls playList, whatever the version. It passes the Spotify list XML, a fixed second
     * argument, the item's name, and the index stored in the LPPlayMusicList itself.
     */
    public static void playSpotifyList(SourceItemBase item, LPPlayMusicList spotifyPlayList) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        operation.playList(PlaylistXmlBuilder.buildSpotifyPlaylistXml(spotifyPlayList), "Zentalia Spotify 1.0", item.Name, spotifyPlayList.getIndex());


    }

    /**
     * Sends a long list as three pages around position: a current page, a page after it and a page
     * before it, together holding about fetchSize tracks plus the current pair. position must be a
     * valid index into currentList. Null or empty lists and a missing provider end the call
     * silently, and no version check is made here.
     */
    public static void playAlbumList(final SourceItemBase item, final List<AlbumInfo> currentList, int position) {
        if (null != currentList && !currentList.isEmpty()) {
            final DeviceService dlnaOperation = WAApplication.sInstance.getActiveServiceProvider();
            if (dlnaOperation == null) {
                return;
            } else {
                String baseDeviceIP = null;
                if (item.Source.equals(SourceTypes.zentaliaSource)) {
                    baseDeviceIP = NetworkUtils2.getLocalIp(WAApplication.sInstance);
                }

                // Every track is resolved first. For zentaliaSource this makes a rewritten copy
                // using the phone's local IP; other sources keep the caller's objects.
                List<AlbumInfo> wholeAlbumList = new ArrayList<>();
                for (AlbumInfo info : currentList) {
                    wholeAlbumList.add(resolveAlbumUri(item.Source, baseDeviceIP, info));
                }

                int playIndex = position;
                int allAlbumCount = wholeAlbumList.size();

                // The window holds 200 tracks, or 500 when the current device's service capability
                // version is at least 1.1. A device with no capability info keeps 200.
                int fetchSize = 200;
                if (WAApplication.sInstance.currentDevice != null
                        && WAApplication.sInstance.currentDevice.getServicesCapability() != null) {
                    VersionComparator comparator = 		new VersionComparator(
                            WAApplication.sInstance.currentDevice.getServicesCapability().getVersion());
                    if (comparator.isAtLeast("1.1")) {
                        fetchSize = 500;
                    }
                }

                //围绕当前播放位置截取前后两段队列
                int interval = allAlbumCount - playIndex - 2;
                // interval is the number of tracks after the current pair (playIndex and playIndex
                // + 1), floored at 0. For example, 300 tracks with playIndex 250 gives 48.
                if (interval < 0) {
                    interval = 0;
                }
                int leftEnd;
                int rightEnd;
                // When fewer than half a window follows, the right page takes everything after the
                // pair, and the left page takes up to fetchSize - interval tracks before it.
                // Example with 300 tracks, playIndex 250 and fetchSize 200: leftEnd = 250 - 152 =
                // 98, so the left page is [98,250), the current page is [250,252) and the right
                // page is [252,300).
                if (interval < fetchSize / 2) {
                    leftEnd = fetchSize - interval;
                    leftEnd = playIndex - leftEnd;
                    if (leftEnd < 0) {
                        leftEnd = 0;
                    }
                    rightEnd = allAlbumCount;

                } else {
                    // Otherwise the window is centred on the pair. Example with 1000 tracks and
                    // playIndex 400: left [300,400), right [402,502). playIndex + fetchSize/2 + 2
                    // stays within the list here, because interval >= fetchSize/2.
                    if (playIndex >= fetchSize / 2) {
                        leftEnd = playIndex - fetchSize / 2;
                        rightEnd = playIndex + fetchSize / 2 + 2;
                    } else {
                        // When playIndex is near the start, the left page is [0,playIndex) and the
                        // right page runs to fetchSize + 2, capped at the list size. For example,
                        // playIndex 10 in 1000 tracks gives right [12,202).
                        leftEnd = 0;
                        rightEnd = fetchSize + 2;
                        if (rightEnd > wholeAlbumList.size()) {
                            rightEnd = wholeAlbumList.size();
                        }
                    }
                }
                String leftXml = "";
                String rightXml = "";

                // The left page exists only when a track comes before playIndex, and the right
                // page only when tracks follow the current pair. Otherwise the empty string is
                // sent for that part.
                if (playIndex > 0) {
                    leftXml = PlaylistXmlBuilder.buildQueueLogXmlWithIndex(item, wholeAlbumList.subList(leftEnd, playIndex), 0);
                }

                if (playIndex < wholeAlbumList.size() - 2) {
                    rightXml = PlaylistXmlBuilder.buildQueueLogXmlWithIndex(item, wholeAlbumList.subList(playIndex + 2, rightEnd), 0);
                }
                // The current page holds playIndex and its successor, cut to one track when
                // playIndex is the last one. It is the only page built with index 1.
                int currentRightEnd = playIndex + 2;
                if (currentRightEnd > wholeAlbumList.size()) {
                    currentRightEnd = wholeAlbumList.size();
                }

                String queueContext = PlaylistXmlBuilder.buildQueueLogXmlWithIndex(item, wholeAlbumList.subList(playIndex, currentRightEnd), 1);
                // Local zentaliaSource playback starts the ping service before the device is told
                // to play.
                if (item.Source.equals(SourceTypes.zentaliaSource)) {
                    startPingService();
                }
                StatisticReporter.getInstance().reportPlaybackWithModel(item.Source, item.modelName);
                // The order of arguments is current page, then the page after, then the page
                // before.
                dlnaOperation.playPagedList(queueContext, rightXml, leftXml, item.Name);
                DeviceItem current = WAApplication.sInstance.currentDevice;
                // The current track's URI is recorded on currentDevice after playback is
                // requested.
                if (null != current) {
                    // The recorded URI is taken from the resolved list, so for zentaliaSource it
                    // carries the rewritten host.
                    current.devInfoExt.setDlnaTrackURI(wholeAlbumList.get(playIndex).playUri);
                }

            }
        }
    }


    /**
     * Plays from an account-search XML, with positon used unchanged both in the XML and as the
     * playList index.
     */
    public static void playSourceIndex(final SourceItemBase item, final int positon) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        int playIdx = positon;
        String queueContext = PlaylistXmlBuilder.buildAccountSearchXml(item, playIdx);

        if (VersionChecker.comparator.isAtLeast("1.2")) {
            operation.playXml(queueContext);
        } else {
            operation.playList(queueContext, "", item.Name, playIdx);
        }

    }

    /**
     * The XML comes from the Tidal header and position alone. item supplies only the list name
     * passed to playList below version 1.2.
     */
    public static void playTidalHeader(final SourceItemBase item, TidalPlayHeader header, final int position) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        int playIdx = position;
        String queueContext = PlaylistXmlBuilder.buildTidalPlaylistXml(header, playIdx);
        if (VersionChecker.comparator.isAtLeast("1.2")) {
            operation.playXml(queueContext);
        } else {
            operation.playList(queueContext, "", item.Name, playIdx);
        }

    }

    /**
     * The Pandora queue URI is built from the item and its name and logged. Below version 1.2 it
     * is sent with playList at index 1.
     */
    public static void playPandoraItem(final SourceItemBase item) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        String queueContext = Pandora2QueueBuilder.buildPandoraUri(item, item.Name, false);
        LogUtils.log("LPMSPandoraUI", "queueContext = " + queueContext);
        if (VersionChecker.comparator.isAtLeast("1.2")) {
            operation.playXml(queueContext);
        } else {
            operation.playList(queueContext, "", item.Name, 1);
        }
    }

    /**
     * 播放Amazon音源的歌曲
     *
     * @param item
     * @param baseIdx
     * @param musicList
     */
    public static void playAmazonItems(final SourceItemBase item, int baseIdx, final List<AmazonPlayItem> musicList, boolean topPlay) {
        // Amazon playback picks one of three index modes. The caller's musicList is cleared in two
        // of them, so a list passed in may come back empty.
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        boolean newProtocol = VersionChecker.comparator.isAtLeast("1.2");
        boolean newPrime = false;
        int playIdx = -1;
        int listPlayIdx = 1;
        try {
            // Any exception here, for example when currentDevice or its capability info is null,
            // leaves newPrime false and falls into the clearing branch below.
            newPrime = WAApplication.sInstance.currentDevice.getServicesCapability().isNewVersion("prime");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Play from the top: the list is cleared and baseIdx becomes -1. The in-XML index is 1
        // from version 1.2, otherwise -1, and playList gets index 1.
        if (topPlay) {
            if (musicList != null) {
                musicList.clear();
            }
            baseIdx = -1;
            if (newProtocol) {
                playIdx = 1;
            }
        } else {
            // When the device lacks the newer prime support, the list is cleared and the position
            // moves to playList. For example, baseIdx 5 below version 1.2 gives XML with -1 and
            // -1, and playList index 5.
            if (!newPrime) {
                if (musicList != null) {
                    musicList.clear();
                }
                listPlayIdx = baseIdx;
                baseIdx = -1;
            } else {
                // With newer prime support, the list and baseIdx go into the XML unchanged, with a
                // play index of 1 from version 1.2.
                if (newProtocol) {
                    playIdx = 1;
                }
            }
        }
        String queueContext = PlaylistXmlBuilder.buildAmazonPlaylistXml(item, musicList, baseIdx, playIdx);
        if (newProtocol) {
            operation.playXml(queueContext);
        } else {
            operation.playList(queueContext, "", item.Name, listPlayIdx);
        }
    }

    /**
     * Plays from a search XML, built with the flag false and the position used unchanged as index.
     */
    public static void playQueueIndex(final SourceItemBase item, final int position) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        int playIdx = position;
        String queueContext = PlaylistXmlBuilder.buildSearchXml(item, false, playIdx);
        if (VersionChecker.comparator.isAtLeast("1.2")) {
            operation.playXml(queueContext);
        } else {
            operation.playList(queueContext, "", item.Name, playIdx);
        }

    }

    /**
     * @param albumUri
     * @param playPosition
     */
    public static void playUrlAt(final String albumUri, final int playPosition) {
        if (WAApplication.sInstance.getActiveServiceProvider() == null) {
            return;
        } else {
            DeviceService opr = WAApplication.sInstance.getActiveServiceProvider();
            if (opr == null) {
                return;
            }

            // The 0-based playPosition becomes a 1-based index, so 0 is sent as 1. The active
            // provider is fetched twice, and the second result is used.
            opr.playUrl(albumUri, (playPosition + 1));

        }
    }

    /**
     * Turns content items into AlbumInfo and passes them to playAlbumList, which does the paging.
     * Null or empty input does nothing.
     */
    public static void playItemList(SourceItemBase base, List<ContentItem> contentItems, int playIndex) {
        if (null != contentItems && !contentItems.isEmpty()) {
            // Null and invalid items are dropped first, and playIndex is moved back by the number
            // of dropped items before it, so it points at the same track in the filtered list.
            List<AlbumInfo> albumInfos = new ArrayList<>();
            int droppedBefore = 0;
            int position = 0;
            for (ContentItem item1 : contentItems) {
                // Example: items [A, null, B, invalid C, D] with playIndex 4 drop two items before
                // D, so playAlbumList gets [A, B, D] and index 2, which is D. If playIndex points
                // at a dropped item itself, the index lands on the next kept item: playIndex 1
                // here gives B.
                if (position++ < playIndex && (null == item1 || item1.isInvalid())) {
                    droppedBefore++;
                }
                if (null != item1) {
                    if (!item1.isInvalid()) {
                        AlbumInfo albumInfo = AlbumInfo.convertFromItem(item1.getInfo());
                        albumInfos.add(albumInfo);
                    }
                }
            }
            playAlbumList(base, albumInfos, playIndex - droppedBefore);
        }
    }

    /***
     *
     * @param currentDevice 要播放的设备
     * @param item 要播放的源
     * @param currentList 播放的列表
     * @param objs 扩展参数
     */
    public static void playDeviceAlbumList(DeviceItem currentDevice, SourceItemBase item, List<AlbumInfo> currentList, Object... objs) {
        // Plays a whole list on a given device, whose provider comes from DlnaServiceProviderPool,
        // and always starts at the first track. Null lists, empty lists and a missing provider end
        // the call silently.
        if (currentDevice == null) {
            return;
        }
        if (null != currentList && !currentList.isEmpty()) {
            DeviceService dlnaOperation = DlnaServiceProviderPool.getInstance().getProvider(currentDevice.uuid);

            if (dlnaOperation == null) {
                return;
            } else {

                String baseDeviceIP = null;
                if (item.Source.equals(SourceTypes.zentaliaSource)) {
                    baseDeviceIP = NetworkUtils2.getLocalIp(WAApplication.sInstance);
                }

                List<AlbumInfo> wholeAlbumList = new ArrayList<>();
                for (AlbumInfo info : currentList) {
                    wholeAlbumList.add(resolveAlbumUri(item.Source, baseDeviceIP, info));
                }

                int playIndex = 0;

                // Every resolved track goes into one station-tracks XML. The extra objs arguments
                // are forwarded only on the playXml path.
                String queueContext = PlaylistXmlBuilder.buildStationTracksXml(item, wholeAlbumList);

                if (VersionChecker.comparator.isAtLeast("1.2")) {
                    dlnaOperation.playXml(queueContext, objs);
                } else {
                    // Below version 1.2 the same XML is passed as both the queue and the appended
                    // part, with index 1.
                    dlnaOperation.playList(queueContext, queueContext, item.Name, playIndex + 1);
                }

                // The first track's URI is recorded on selectedDevice, which need not be the
                // currentDevice argument.
                DeviceItem current = WAApplication.sInstance.selectedDevice;
                if (null != current) {
                    current.devInfoExt.setDlnaTrackURI(wholeAlbumList.get(0).playUri);
                }

            }
        }
    }

    public static void playAlbumTracks(final SourceItemBase item, List<AlbumInfo> currentList, int playIndex, Object... objs) {
        if (WAApplication.sInstance.getActiveServiceProvider() == null) {
            return;
        }

        // For Veltabex the caller's item is changed in place. Its SearchUrl keeps the adjusted value
        // after this method returns.
        String adjustedUrl = null;
        // Veltabex only rewrites the URL scheme for the current device and then goes on down the
        // general path below.
        if ("Veltabex".equalsIgnoreCase(item.Source)) {
            adjustedUrl = VeltabexHelper.INSTANCE.adjustUrlScheme(WAApplication.sInstance.currentDevice, item.SearchUrl);
            item.SearchUrl = adjustedUrl;
        } else if (SourceTypes.zentaliaSource.equalsIgnoreCase(item.Source) || "USBDiskQueue".equalsIgnoreCase(item.Source) || "MyFavouriteQueue".equalsIgnoreCase(item.Source)) {
            playAlbumList(item, currentList, playIndex);
            return;
        }
        // The timestamp is set before the list checks, so a call that sends nothing still updates
        // lastRequestTime.
        lastRequestTime = System.currentTimeMillis();
        // playIndex must be below the list size, or nothing is sent.
        if (currentList != null && currentList.size() > 0 && playIndex < currentList.size()) {
            List<AlbumInfo> allAlbumList = new ArrayList<>();
            List<AlbumInfo> topAlbumList = new ArrayList<>();
            List<AlbumInfo> bottomAlbumList = new ArrayList<>();
            String baseDeviceIP = null;
            if (item.Source.equals(SourceTypes.zentaliaSource)) {
                baseDeviceIP = NetworkUtils2.getLocalIp(WAApplication.sInstance);
            }
            // Up to 100 tracks: the whole list is rotated to start at playIndex. For example, 5
            // tracks with playIndex 3 give the order [3, 4, 0, 1, 2].
            if (currentList.size() <= 100) {

                List<AlbumInfo> temp1 = new ArrayList<>();
                List<AlbumInfo> temp2 = new ArrayList<>();
                for (int i = 0; i < currentList.size(); i++) {
                    if (i >= playIndex) {
                        AlbumInfo tmp = resolveAlbumUri(item.Source, baseDeviceIP, currentList.get(i));

                        temp1.add(tmp);
                    } else {
                        AlbumInfo tmp = resolveAlbumUri(item.Source, baseDeviceIP, currentList.get(i));
                        temp2.add(tmp);
                    }
                }
                allAlbumList.addAll(temp1);
                allAlbumList.addAll(temp2);
            } else {
                // Over 100 tracks: exactly 100 are sent, starting at playIndex. If fewer than 100
                // remain after it, the list wraps to the start. For example, 150 tracks with
                // playIndex 120 give [120..149] followed by [0..69].
                List<AlbumInfo> topList = currentList.subList(playIndex, currentList.size());
                if (topList.size() >= 100) {
                    List<AlbumInfo> temp3 = topList.subList(0, 100);
                    for (AlbumInfo info : temp3) {
                        AlbumInfo tmp = resolveAlbumUri(item.Source, baseDeviceIP, info);
                        allAlbumList.add(tmp);
                    }
                } else if (topList.size() < 100) {
                    List<AlbumInfo> temp4 = new ArrayList<>();
                    List<AlbumInfo> temp5 = currentList.subList(0, 100 - topList.size());
                    for (AlbumInfo info : topList) {
                        AlbumInfo tmp = resolveAlbumUri(item.Source, baseDeviceIP, info);
                        temp4.add(tmp);
                    }
                    for (AlbumInfo info : temp5) {
                        AlbumInfo tmp = resolveAlbumUri(item.Source, baseDeviceIP, info);
                        temp4.add(tmp);
                    }
                    allAlbumList.addAll(temp4);
                }
            }

            // The top part holds two entries in every case except a single bralaVio track. A single
            // track of any other source is put in twice. Everything after the first two entries
            // goes to the appended part.
            if (allAlbumList.size() == 1) {
                topAlbumList.add(allAlbumList.get(0));
                if (!"bralaVio".equalsIgnoreCase(item.Source)) {
                    topAlbumList.add(allAlbumList.get(0));
                }
            } else {
                topAlbumList.add(allAlbumList.get(0));
                topAlbumList.add(allAlbumList.get(1));
                for (int i = 2; i < allAlbumList.size(); i++) {
                    bottomAlbumList.add(allAlbumList.get(i));
                }
            }
            DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
            if (operation == null) {
                return;
            } else {
                String queueContext = "";
                String queueContextAppended = "";
                // Tidal's top part gets playIndex + 1 as its index. RadioNet and jalsaLin use 1.
                // Every builder gets -1 for the appended part.
                if (item.Source.equals("Tidal")) {
                    queueContext = PlaylistXmlBuilder.buildRadioPlaylist(item, topAlbumList, playIndex + 1);
                    queueContextAppended = PlaylistXmlBuilder.buildRadioPlaylist(item, bottomAlbumList, -1);
                } else if (item.Source.equals("RadioNet")) {
                    queueContext = PlaylistXmlBuilder.buildMediaXml(item, topAlbumList, 1);
                    queueContextAppended = PlaylistXmlBuilder.buildMediaXml(item, bottomAlbumList, -1);
                } else if (item.Source.equals("jalsaLin")) {
                    queueContext = PlaylistXmlBuilder.buildIHeartTracksXml(item, topAlbumList, 1);
                    queueContextAppended = PlaylistXmlBuilder.buildIHeartTracksXml(item, bottomAlbumList, -1);
                } else if (item.Source.equals("Rhapsody") || item.Source.equals("AldiLife")) {
                    // These builders receive only the item and an index, so topAlbumList and
                    // bottomAlbumList are not sent for Rhapsody, AldiLife, Deezer and Veltabex.
                    queueContext = PlaylistXmlBuilder.buildAccountSearchXml(item, playIndex + 1);
                    queueContextAppended = PlaylistXmlBuilder.buildAccountSearchXml(item, -1);
                } else if (item.Source.equals("Deezer")) {
                    queueContext = PlaylistXmlBuilder.buildDeezerEmptyXml(item, playIndex + 1);
                    queueContextAppended = PlaylistXmlBuilder.buildDeezerEmptyXml(item, -1);
                } else if (item.Source.equals("Veltabex")) {
                    queueContext = PlaylistXmlBuilder.buildSearchXml(item, false, playIndex + 1);
                    queueContextAppended = PlaylistXmlBuilder.buildSearchXml(item, false, -1);
                } else if (item.Source.equals(SourceTypes.zentaliaSource)) {
                    queueContext = PlaylistXmlBuilder.buildQueueLogXmlWithIndex(item, topAlbumList, 1);
                    queueContextAppended = PlaylistXmlBuilder.buildQueueLogXmlWithIndex(item, bottomAlbumList, -1);

                } else {
                    queueContext = PlaylistXmlBuilder.buildQueueLogXmlWithIndex(item, topAlbumList, 1);
                    queueContextAppended = PlaylistXmlBuilder.buildQueueLogXmlWithIndex(item, bottomAlbumList, -1);
                }
                if (item.Source.equals(SourceTypes.zentaliaSource)) {
                    startPingService();
                }
                // From version 1.2 only queueContext is sent, together with objs. The appended XML
                // is used only on the playList path.
                if (VersionChecker.comparator.isAtLeast("1.2")) {
                    operation.playXml(queueContext, objs);
                } else {
                    // Below version 1.2, account-style sources send playIndex + 1 as the index,
                    // and all other sources send 0.
                    if (item.Source.equals("Rhapsody") || item.Source.equals("AldiLife") || item.Source.equals("Deezer") || item.Source.equals("Veltabex")) {
                        operation.playList(queueContext, queueContextAppended, item.Name, playIndex + 1);
                    } else if (item.Source.equals("RadioNet")) {
                        if (null != objs && objs.length > 0) {//添加回调只能是低版本
                            // objs[0] must be a ResultCallback, or the cast throws
                            // ClassCastException.
                            ResultCallback callback = (ResultCallback) objs[0];
                            operation.playWithCallback(queueContext, queueContextAppended, item.Name, 0, callback);
                        } else {
                            operation.playList(queueContext, queueContextAppended, item.Name, 0);
                        }
                    } else {
                        operation.playList(queueContext, queueContextAppended, item.Name, 0);
                    }
                }
                DeviceItem current = WAApplication.sInstance.currentDevice;
                if (null != current) {
                    // The URI is read from the caller's currentList at playIndex, not from the
                    // rotated and resolved list.
                    current.devInfoExt.setDlnaTrackURI(currentList.get(playIndex).playUri);
                }
            }
        }
    }

    /**
     * deviceItem must be non-null, because its uuid is read straight away. Only Source "Deezer"
     * sends anything. For other sources lastRequestTime and the track URI are still updated. No
     * version check is made: playList always receives the same XML as queue and appended part,
     * with index playIndex + 1.
     */
    public static void playDeezerTracks(DeviceItem deviceItem, final SourceItemBase item, List<AlbumInfo> currentList, int playIndex) {
        final DeviceService operation = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);

        if (operation == null) {
            return;
        }
        lastRequestTime = System.currentTimeMillis();

        String queueContext = "";
        if (item.Source.equals("Deezer")) {
            queueContext = PlaylistXmlBuilder.buildDeezerTracksXml(item, currentList);
        }
        String queueContextAppended = queueContext;
        Logger.debug("MUZO-UI", "queueContext:" + queueContext);
        Logger.debug("MUZO-UI", "queueContextAppended:" + queueContextAppended);
        if (item.Source.equals("Deezer")) {
            operation.playList(queueContext, queueContextAppended, item.Name, playIndex + 1);
        }

        // currentList.get needs a valid playIndex, otherwise an IndexOutOfBoundsException is
        // thrown after playback was requested.
        deviceItem.devInfoExt.setDlnaTrackURI(currentList.get(playIndex).playUri);
    }

    /**
     * The track name becomes both the queue URI's name and the playList list name. The URI itself
     * comes from Pandora2QueueBuilder.buildRadioParadiseUri.
     */
    public static void playRadioParadiseItem(final LPPlayItem item) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }

        SourceItemBase sourceItem = new SourceItemBase();
        sourceItem.Name = item.getTrackName();
        sourceItem.Source = "RadioParadise";
        sourceItem.SearchUrl = "";
        sourceItem.Quality = "0";
        sourceItem.userID = "";
        String queueContext = Pandora2QueueBuilder.buildRadioParadiseUri(item, item.getTrackName(), false);
        if (VersionChecker.comparator.isAtLeast("1.2")) {
            operation.playXml(queueContext);
        } else {
            operation.playList(queueContext, "", sourceItem.Name, 1);
        }

    }

    /**
     * Plays a PelbeNor item through the sleep-scape XML builder. item supplies only the list name
     * used below version 1.2.
     */
    public static void playPelbeNorItem(final SourceItemBase item, final PelbeNorPlayItem pelbeNorItem) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        String queueContext = PlaylistXmlBuilder.buildSleepScapeXml(pelbeNorItem);

        if (VersionChecker.comparator.isAtLeast("1.2")) {
            operation.playXml(queueContext);
        } else {
            operation.playList(queueContext, "", item.Name, 1);
        }

    }

    /**
     * Differs from playPelbeNorItem only in building its XML with buildPelbeNorXml.
     */
    public static void playPelbeNor(final SourceItemBase item, final PelbeNorPlayItem pelbeNorItem) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        String queueContext = PlaylistXmlBuilder.buildPelbeNorXml(pelbeNorItem);

        if (VersionChecker.comparator.isAtLeast("1.2")) {
            operation.playXml(queueContext);
        } else {
            operation.playList(queueContext, "", item.Name, 1);
        }

    }

    /**
     * Plays from a radio-header XML, with playIdx used unchanged both in the XML and as the
     * playList index.
     */
    public static void playSourceItemTrack(final SourceItemBase item, int playIdx) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        String queueContext = PlaylistXmlBuilder.buildRadioHeaderXml(item, playIdx);

        if (VersionChecker.comparator.isAtLeast("1.2")) {
            operation.playXml(queueContext);
        } else {
            operation.playList(queueContext, "", item.Name, playIdx);
        }
    }


    /**
     * isTuneIn chooses between a TuneIn playlist and a radio stub XML. Both are sent with index 1
     * below version 1.2.
     */
    public static void playSourceItemMode(final SourceItemBase item, boolean isTuneIn) {

        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        String queueContext;
        if (isTuneIn) {
            queueContext = PlaylistXmlBuilder.buildTuneInPlaylist(item);
        } else {
            queueContext = PlaylistXmlBuilder.buildRadioStubXml(item);
        }
        if (VersionChecker.comparator.isAtLeast("1.2")) {
            operation.playXml(queueContext);
        } else {
            operation.playList(queueContext, "", item.Name, 1);
        }


    }

    /**
     * From version 1.2 the 1-based index playIndex + 1 is written into the XML. Below that, the
     * XML is built with -1 and the index goes to playList instead; playIndex 0 is sent as 1 either
     * way.
     */
    public static void playMusicListAt(List<LPPlayMusicList> list, int playIndex, String sourceName) {
        DeviceService operation = WAApplication.sInstance.getActiveServiceProvider();
        if (operation == null) {
            return;
        }
        if (VersionChecker.comparator.isAtLeast("1.2")) {
            operation.playXml(PlaylistXmlBuilder.buildMyPlaylistXml(list, sourceName, playIndex + 1));
        } else {
            operation.playList(PlaylistXmlBuilder.buildMyPlaylistXml(list, sourceName, -1), "", sourceName, playIndex + 1);
        }

    }

    /**
     * Result of queryMediaDiskInfo. onFailure can receive null, and onSuccess receives the string
     * produced by parseMediaDiskInfo.
     */
    public interface MediaDiskCallback {
        void onFailure(Throwable t);

        void onSuccess(String info);
    }

    /**
     * Receives the raw QueueContext string from fetchQueueContext, or the error from the lookup or
     * from reading the result.
     */
    public interface QueueContextCallback {
        void onSuccess(String queueContext);

        void onFailure(Throwable t);
    }

    /**
     * Receives the queue parsed into KeyMappingItem objects, or the lookup, provider or parse
     * error.
     */
    public interface QueueItemsCallback {
        void onSuccess(List<KeyMappingItem> items);

        void onFailure(Throwable t);
    }

}
