/*
 * Sends play-queue and account requests to a UPnP media device, one static method per request, all
 * following the same pattern: find the device's service, count an attempt for the device's host,
 * run a typed action, and pass the outcome to a ResultCallback. When no service is found, the
 * callback gets an error and nothing is sent. Exceptions thrown while setting up or starting an
 * action are caught and sent to the same callback. The success and failure overrides on each
 * anonymous action record the result for the host and hand the output map or failure details to
 * ActionBase helpers. Some methods also time the call from a start time they capture, for log
 * lines or StatisticReporter, and both login methods treat a successful call whose Result value
 * parses as a login error as a failure.
 */
package app.keymap;

import com.zentalia.lpmdpkit.bean.LPDeviceLoginData;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;
import com.galsaza.action.lpmslib.bean.LPMSLoginException;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaDeviceUtils;
import org.teleal.cling.model.action.ActionInvocation;
import logging.Logger;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import playlist2.AppendTracksInQueueAction;
import playlist2.AppendTracksInQueueExAction;
import playlist2.BackUpQueueAction;
import playlist2.BrowseSpotifyListAction;
import playlist2.CreateQueueAction;
import playlist2.DeleteQueueAction;
import playlist2.GetBasicUserInfoAction;
import playlist2.GetQueueIndexAction;
import playlist2.GetUserInfoAction;
import playlist2.PlayQueueWithIndexAction;
import playlist2.RemoveTracksInQueueAction;
import playlist2.ReplaceQueueAction;
import playlist2.SetQueueLoopModeAction;
import playlist2.SetQueuePolicyAction;
import playlist2.UserLoginAction;
import playlist2.UserLogoutAction;
import playlist2.BrowseQueueAction;
import app.statistics.StatisticReporter;
import upnpaction.ActionBase;
import gh.ResultCallback;
import app.upnp.stats.UpnpEventStats;

/**
 * Holds only static methods that do not depend on each other; the state they touch lives in the
 * UpnpEventStats.INSTANCE, StatisticReporter and NotificationManager2 singletons. Extending
 * ActionBase gives access to its execute and handle helpers, which every method calls through the
 * qualified name ActionBase.
 */
public class PlayQueueCommands extends ActionBase {
   /**
    * Sends a login with the given credentials and options. The callback learns of failure in four
    * ways: no service, a thrown exception, a failed call, or a successful call whose Result parses
    * as a login error. Statistics are reported only from the failure and success overrides, so a
    * missing service or a caught exception produces no login report.
    */
   public static void loginWithCredentials(final Device device, final String source, final String userID, final String pwd, final String country2, final String auth, final String proxyMap, final ResultCallback callback) {
      try {
         // A null service ends the method before anything is recorded or sent, so UpnpEventStats
         // sees neither an event nor a result for this host.
         final Service service = com.galsaza.service.DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("UserLoginTask Error"), callback);
         } else {
            // Captured after the lookup and before the action starts; the overrides subtract it
            // from the current time to get the duration, e.g. now at 5000 and a reply at 5420
            // gives 420 ms.
            final long now = System.currentTimeMillis();
            // Counts one attempt for the host; each run of success or failure below then records
            // one result for the same host.
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new UserLoginAction(service, source, country2, userID, pwd, auth, proxyMap) {
               // Runs when the invocation fails: the result is recorded, the failure is passed to
               // the callback, and two login reports follow.
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "UserLoginTask", paramUpnpResponse, errMsg, callback);
                  // Falls back to the string 500 when the failure carries no response object;
                  // otherwise the status code is used as text, so a 401 response becomes "401".
                  String errorCode = paramUpnpResponse != null ? String.valueOf(paramUpnpResponse.getStatusCode()) : "500";
                  // Both reports use -1 as the outcome and share the error code; the first
                  // receives the elapsed time, the second the raw start time now.
                  StatisticReporter.getInstance().reportLoginIgnoring(source, -1, System.currentTimeMillis() - now, errorCode, "Soundtrack");
                  StatisticReporter.getInstance().reportLoginStub(true, source, now, errorCode, errMsg);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  // The result is recorded as a success before the Result check, so a login
                  // rejected through Result still counts as a success in UpnpEventStats.
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  // A successful call can still carry a login error in its "Result" value
                  if (paramActionInvocation != null && paramActionInvocation.getOutputMap() != null && paramActionInvocation.getOutputMap().containsKey("Result")) {
                     Object result = paramActionInvocation.getOutputMap().get("Result");
                     if (result != null) {
                        // Parses the Result text as JSON into LPMSLoginException; if this gives
                        // null or isLoginError is false, control falls through to the normal
                        // success path below.
                        LPMSLoginException loginException = JsonUtils.fromJson(result.toString(), LPMSLoginException.class);
                        if (loginException != null && loginException.isLoginError()) {
                           // The raw Result text becomes the exception message, so the callback
                           // receives the device's JSON rather than a parsed description.
                           ActionBase.handleError(new Exception(result.toString()), callback);
                           // Reports -1 with the elapsed time, plus the sub error code and the
                           // description read from the parsed exception.
                           StatisticReporter.getInstance().reportLoginInternal(null, source, -1, System.currentTimeMillis() - now, String.valueOf(loginException.getException().getExceptionInfo().getSubErrorCode()), loginException.getException().getExceptionInfo().getErrorDescription(), "", "Soundtrack");
                           // Returning here stops handleSuccess and the success reports below from
                           // running, so the callback receives only the error.
                           return;
                        }
                     }
                  }

                  // Reached when there is no Result key, a null Result, or a Result that is not a
                  // login error; the whole output map goes to the callback.
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
                  // Success is reported with outcome 0 and an empty error code, in contrast to the
                  // -1 and status code used on failure.
                  StatisticReporter.getInstance().reportLoginIgnoring(source, 0, System.currentTimeMillis() - now, "", "Soundtrack");
                  StatisticReporter.getInstance().reportLoginStub(true, source, now, "", "");
               }
            });
         }
      } catch (Exception e) {
         // Prints the stack trace before telling the callback; several methods below leave out the
         // print and only call handleError.
         e.printStackTrace();
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Sends a logout for the given source. Beyond the per-host event and result counts, it does no
    * timing and no statistics reporting.
    */
   public static void logoutUser(final Device device, final String source, final ResultCallback callback) {
      try {
         final Service service = com.galsaza.service.DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("getUserLogout Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new UserLogoutAction(service, source) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  // The label passed here names the operation in the failure report and matches
                  // the label in the missing-service error above.
                  ActionBase.handleFailure(paramActionInvocation, "getUserLogout", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
               }
            });
         }
      } catch (Exception e) {
         e.printStackTrace();
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Sends the source in a SetQueuePolicyAction and, on success, forwards the device's output map
    * unchanged to the callback.
    */
   public static void setQueuePolicy(final Device device, final String source, final ResultCallback callback) {
      try {
         final Service service = com.galsaza.service.DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("setQueuePolicy Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new SetQueuePolicyAction(service, source) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "setQueuePolicy", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
               }
            });
         }
      } catch (Exception e) {
         e.printStackTrace();
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Appends the tracks given by resource to the device's queue. Unlike most methods here, it
    * takes resource before the device in its arguments.
    */
   public static void appendTracksInQueue(final String resource, final Device device, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("AppendTracksInQueue Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new AppendTracksInQueueAction(service, resource) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  // The base class's failure runs first, so whatever AppendTracksInQueueAction
                  // does on failure happens before the stats record and the callback.
                  super.failure(paramActionInvocation, paramUpnpResponse, errMsg);
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "AppendTracksInQueue", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  // The base class's success also runs first, ahead of the stats record and
                  // handleSuccess.
                  super.success(paramActionInvocation);
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
               }
            });
         }
      } catch (Exception e) {
         // Unlike the login methods, exceptions here go to the callback without a printed stack
         // trace.
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Sends source together with i, j and k, unchanged, in an AppendTracksInQueueExAction, and logs
    * the round-trip cost on success.
    */
   public static void appendTracksInQueueEx(final String source, final int i, final int j, final int k, final Device device, final ResultCallback callback) {
      try {
         // Captured before the service lookup, so the logged cost covers the lookup as well as the
         // device's reply.
         final long now = System.currentTimeMillis();
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("AppendTracksInQueueEx Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new AppendTracksInQueueExAction(service, source, i, j, k) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  // As in appendTracksInQueue, the base class's failure handling runs before this
                  // method's own bookkeeping.
                  super.failure(paramActionInvocation, paramUpnpResponse, errMsg);
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "AppendTracksInQueueEx", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  super.success(paramActionInvocation);
                  // The host is looked up once and used for both the stats record and the log
                  // line.
                  String host = DlnaDeviceUtils.getDeviceHost(device);
                  UpnpEventStats.INSTANCE.recordResult(true, host);
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
                  // Logged after handleSuccess returns, so any time spent inside it is included;
                  // with now at 2000 and a finish at 2150 the line ends with cost=150:statics.
                  // Failures produce no such line.
                  Logger.log("UPnP", "command=PlayQueue/AppendTracksInQueueEx,ip=" + host + ",cost=" + (System.currentTimeMillis() - now) + ":statics");
               }
            });
         }
      } catch (Exception e) {
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Calls appendTracksInQueueEx with k fixed to 0; timing, logging and error handling all come
    * from that method.
    */
   public static void appendTracksInQueueRange(final String source, final int i, final int j, final Device device, final ResultCallback callback) {
      appendTracksInQueueEx(source, i, j, 0, device, callback);
   }

   /**
    * Sends a BackUpQueueAction for source, with the same lookup, stats and callback handling as
    * the other plain commands.
    */
   public static void backUpQueue(final String source, final Device device, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("BackUpQueue Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new BackUpQueueAction(service, source) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "BackUpQueue", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
               }
            });
         }
      } catch (Exception e) {
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Browses the queue named queueName; the result reaches the callback only as the output map
    * passed to success.
    */
   public static void browseQueue(final Device device, final String queueName, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("BrowseQueue Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new BrowseQueueAction(service, queueName) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "BrowseQueue", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
               }

               // This empty override replaces the action's own onValue handling, so any values
               // delivered through it are not acted on here.
               @Override
               public void onValue(String s, Object o) {
               }
            });
         }
      } catch (Exception e) {
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Uses the BrowseQueueAction constructor that takes only the service, so no queue name is
    * passed from here; failures are reported under the BrowseQueueUSBDisk label.
    */
   public static void browseQueueUsbDisk(final Device device, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("BrowseQueueUSBDisk Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new BrowseQueueAction(service) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "BrowseQueueUSBDisk", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
               }
            });
         }
      } catch (Exception e) {
         ActionBase.handleError(e, callback);
      }

   }


   /**
    * Runs BrowseSpotifyListAction with no argument besides the service and forwards its output
    * map; caught exceptions are printed before they reach the callback.
    */
   public static void browseSpotifyList(final Device device, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("BrowseSpotifyList Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new BrowseSpotifyListAction(service) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "BrowseSpotifyList", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
               }
            });
         }
      } catch (Exception e) {
         e.printStackTrace();
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Creates a queue from queueName, logs the cost on success, and schedules a pending statistics
    * report for the same name.
    */
   public static void createQueue(final String queueName, final Device device, final ResultCallback callback) {
      try {
         // Taken before the lookup, so the logged cost covers the lookup and the device's reply,
         // as in appendTracksInQueueEx.
         final long now = System.currentTimeMillis();
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            // This message names the missing service, so it differs from the bare labels the other
            // methods use.
            ActionBase.handleError(new Exception("CreateQueue Error service null"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new CreateQueueAction(service, queueName) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "CreateQueue", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  String host = DlnaDeviceUtils.getDeviceHost(device);
                  UpnpEventStats.INSTANCE.recordResult(true, host);
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
                  Logger.log("UPnP", "command=PlayQueue/CreateQueue,ip=" + host + ",cost=" + (System.currentTimeMillis() - now) + ":statics");
               }
            });
            // Runs just after execute is called and outside both overrides, so the report is
            // scheduled whatever the device answers; a missing service or an exception thrown
            // earlier skips it.
            StatisticReporter.getInstance().schedulePendingReport(queueName);
         }
      } catch (Exception e) {
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Deletes the queue named queueName and, on success, dispatches a notification before answering
    * the callback.
    */
   public static void deleteQueue(final String queueName, final Device device, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("DeleteQueue Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new DeleteQueueAction(service, queueName) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "DeleteQueue", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  // Dispatched before handleSuccess, so NotificationManager2 listeners are told
                  // first. A new type 11 notification is built for each successful delete; nothing
                  // is dispatched on failure.
                  NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder().type(11).build());
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
               }
            });
         }
      } catch (Exception e) {
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Requests the index for queueName and forwards the output map; reading a value out of that map
    * is left to the callback.
    */
   public static void getQueueIndex(final String queueName, final Device device, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("GetQueueIndex Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new GetQueueIndexAction(service, queueName) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "GetQueueIndex", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
               }
            });
         }
      } catch (Exception e) {
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Sends source and i in a PlayQueueWithIndexAction, logging the round-trip cost on success in
    * the same format as CreateQueue.
    */
   public static void playQueueWithIndex(final String source, final int i, final Device device, final ResultCallback callback) {
      try {
         final long now = System.currentTimeMillis();
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("PlayQueueWithIndex Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            // i is sent wrapped in UnsignedIntegerFourBytes, rather than passed as a plain int.
            ActionBase.execute(new PlayQueueWithIndexAction(service, source, new UnsignedIntegerFourBytes(i)) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "PlayQueueWithIndex", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  String host = DlnaDeviceUtils.getDeviceHost(device);
                  UpnpEventStats.INSTANCE.recordResult(true, host);
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
                  // With now at 10000 and success at 10080, the line carries cost=80; failures log
                  // nothing.
                  Logger.log("UPnP", "command=PlayQueue/PlayQueueWithIndex,ip=" + host + ",cost=" + (System.currentTimeMillis() - now) + ":statics");
               }
            });
         }
      } catch (Exception e) {
         // Also receives any exception from building the UnsignedIntegerFourBytes, which rejects
         // values outside the unsigned four-byte range such as -1; the callback then gets that
         // error and the action is never executed.
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Sends source with i and j as plain ints, unlike playQueueWithIndex, which wraps its int
    * before sending.
    */
   public static void removeTracksInQueue(final String source, final int i, final int j, final Device device, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("RemoveTracksInQueue Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new RemoveTracksInQueueAction(service, source, i, j) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "RemoveTracksInQueue", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
               }
            });
         }
      } catch (Exception e) {
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Sends a ReplaceQueueAction built from source and forwards the output map; it produces no
    * timing or log line.
    */
   public static void replaceQueue(final String source, final Device device, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("ReplaceQueue Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new ReplaceQueueAction(service, source) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "ReplaceQueue", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
               }
            });
         }
      } catch (Exception e) {
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Passes i straight to SetQueueLoopModeAction; this method does no range check of its own on
    * it.
    */
   public static void setQueueLoopMode(final int i, final Device device, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("SetQueueLoopMode Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new SetQueueLoopModeAction(service, i) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "SetQueueLoopMode", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
               }
            });
         }
      } catch (Exception e) {
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Runs GetBasicUserInfoAction against the device and forwards its output map. Its
    * missing-service and failure labels are UserLoginTask, so its reports share that label with
    * the login methods.
    */
   public static void getPlayQueue(final Device device, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("UserLoginTask Error"), callback);
         } else {
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new GetBasicUserInfoAction(service) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "UserLoginTask", paramUpnpResponse, errMsg, callback);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
               }
            });
         }
      } catch (Exception e) {
         e.printStackTrace();
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Runs GetUserInfoAction for source and reports the outcome and elapsed time to
    * StatisticReporter. This method and the next three differ only in which GetUserInfoAction
    * constructor they call: with source alone, with sourceName, with flag, or with both.
    */
   public static void updateQueueItem(final Device device, final String source, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("UserLoginTask Error"), callback);
         } else {
            // Taken only after a service is found, so the reported time covers the action alone
            // and not the lookup.
            final long now = System.currentTimeMillis();
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new GetUserInfoAction(service, source) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "UserLoginTask", paramUpnpResponse, errMsg, callback);
                  // A missing response gives "500"; otherwise the status code is used, as in the
                  // login methods.
                  String errorCode = paramUpnpResponse != null ? String.valueOf(paramUpnpResponse.getStatusCode()) : "500";
                  // Failure is reported as -1 with the status code; success below reports 0 with
                  // an empty code.
                  StatisticReporter.getInstance().reportGetUserInfo(source, -1, System.currentTimeMillis() - now, errorCode);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
                  // Reported after handleSuccess, so its duration includes any time spent inside
                  // that call.
                  StatisticReporter.getInstance().reportGetUserInfo(source, 0, System.currentTimeMillis() - now, "");
               }
            });
         }
      } catch (Exception e) {
         e.printStackTrace();
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Same as updateQueueItem, but it also passes sourceName to the action; statistics are still
    * keyed by source alone.
    */
   public static void updateQueueItemWithSource(final Device device, final String source, final String sourceName, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("UserLoginTask Error"), callback);
         } else {
            final long now = System.currentTimeMillis();
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new GetUserInfoAction(service, source, sourceName) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "UserLoginTask", paramUpnpResponse, errMsg, callback);
                  String errorCode = paramUpnpResponse != null ? String.valueOf(paramUpnpResponse.getStatusCode()) : "500";
                  StatisticReporter.getInstance().reportGetUserInfo(source, -1, System.currentTimeMillis() - now, errorCode);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
                  StatisticReporter.getInstance().reportGetUserInfo(source, 0, System.currentTimeMillis() - now, "");
               }
            });
         }
      } catch (Exception e) {
         e.printStackTrace();
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Same as updateQueueItem, with flag passed on to the action; the reports do not include flag.
    */
   public static void updateQueueItemFlag(final Device device, final String source, final boolean flag, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("UserLoginTask Error"), callback);
         } else {
            final long now = System.currentTimeMillis();
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new GetUserInfoAction(service, source, flag) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "UserLoginTask", paramUpnpResponse, errMsg, callback);
                  String errorCode = paramUpnpResponse != null ? String.valueOf(paramUpnpResponse.getStatusCode()) : "500";
                  StatisticReporter.getInstance().reportGetUserInfo(source, -1, System.currentTimeMillis() - now, errorCode);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
                  StatisticReporter.getInstance().reportGetUserInfo(source, 0, System.currentTimeMillis() - now, "");
               }
            });
         }
      } catch (Exception e) {
         e.printStackTrace();
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Combines the two variants above, passing both flag and sourceName to GetUserInfoAction, with
    * identical timing and reporting.
    */
   public static void updateQueueItemFlagWithSource(final Device device, final String source, final boolean flag, final String sourceName, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("UserLoginTask Error"), callback);
         } else {
            final long now = System.currentTimeMillis();
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new GetUserInfoAction(service, source, flag, sourceName) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "UserLoginTask", paramUpnpResponse, errMsg, callback);
                  String errorCode = paramUpnpResponse != null ? String.valueOf(paramUpnpResponse.getStatusCode()) : "500";
                  StatisticReporter.getInstance().reportGetUserInfo(source, -1, System.currentTimeMillis() - now, errorCode);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
                  StatisticReporter.getInstance().reportGetUserInfo(source, 0, System.currentTimeMillis() - now, "");
               }
            });
         }
      } catch (Exception e) {
         e.printStackTrace();
         ActionBase.handleError(e, callback);
      }

   }

   /**
    * Same flow as loginWithCredentials, but the login fields come from an LPDeviceLoginData
    * object, and every report reads its source from data.getSource().
    */
   public static void loginWithDeviceData(final Device device, final LPDeviceLoginData data, final ResultCallback callback) {
      try {
         final Service service = DeviceService.ServiceLocator.findService(device);
         if (service == null) {
            ActionBase.handleError(new Exception("UserLoginTask Error"), callback);
         } else {
            // Captured after a service is found, so the durations in the login reports exclude the
            // lookup.
            final long now = System.currentTimeMillis();
            UpnpEventStats.INSTANCE.recordEvent(DlnaDeviceUtils.getDeviceHost(device));
            ActionBase.execute(new UserLoginAction(service, data) {
               @Override
               public void failure(ActionInvocation paramActionInvocation, UpnpResponse paramUpnpResponse, String errMsg) {
                  UpnpEventStats.INSTANCE.recordResult(false, DlnaDeviceUtils.getDeviceHost(device));
                  ActionBase.handleFailure(paramActionInvocation, "UserLoginTask", paramUpnpResponse, errMsg, callback);
                  String errorCode = paramUpnpResponse != null ? String.valueOf(paramUpnpResponse.getStatusCode()) : "500";
                  // data.getSource() is read when the failure arrives, so the report uses whatever
                  // source data holds at that moment.
                  StatisticReporter.getInstance().reportLoginIgnoring(data.getSource(), -1, System.currentTimeMillis() - now, errorCode, "Soundtrack");
                  StatisticReporter.getInstance().reportLoginStub(true, data.getSource(), now, errorCode, errMsg);
               }

               @Override
               public void success(ActionInvocation paramActionInvocation) {
                  UpnpEventStats.INSTANCE.recordResult(true, DlnaDeviceUtils.getDeviceHost(device));
                  // A successful call can still carry a login error in its "Result" value
                  if (paramActionInvocation != null && paramActionInvocation.getOutputMap() != null && paramActionInvocation.getOutputMap().containsKey("Result")) {
                     Object result = paramActionInvocation.getOutputMap().get("Result");
                     if (result != null) {
                        LPMSLoginException loginException = JsonUtils.fromJson(result.toString(), LPMSLoginException.class);
                        if (loginException != null && loginException.isLoginError()) {
                           ActionBase.handleError(new Exception(result.toString()), callback);
                           // The sub error code is turned into text with String.valueOf before it
                           // is reported, alongside the description from the same parsed
                           // exception.
                           StatisticReporter.getInstance().reportLoginInternal(null, data.getSource(), -1, System.currentTimeMillis() - now, String.valueOf(loginException.getException().getExceptionInfo().getSubErrorCode()), loginException.getException().getExceptionInfo().getErrorDescription(), "", "Soundtrack");
                           return;
                        }
                     }
                  }

                  // Only reached when Result is absent, null, or not a login error, so the
                  // callback receives the full output map.
                  ActionBase.handleSuccess(paramActionInvocation.getOutputMap(), callback);
                  StatisticReporter.getInstance().reportLoginIgnoring(data.getSource(), 0, System.currentTimeMillis() - now, "", "Soundtrack");
                  StatisticReporter.getInstance().reportLoginStub(true, data.getSource(), now, "", "");
               }
            });
         }
      } catch (Exception e) {
         // Exceptions from the lookup, stats recording or execute are printed and then passed to
         // the callback; no login statistics are reported for them.
         e.printStackTrace();
         ActionBase.handleError(e, callback);
      }

   }
}
