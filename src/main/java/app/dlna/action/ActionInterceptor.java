/*
 * Adds data to a discovered device by calling one UPnP action on one of its services and storing
 * the typed result on the device as a tag. Subclasses name the service and action, supply a skip
 * test, and may override customizeArguments to fill in input arguments. intercept checks
 * shouldSkip first, then that the service and action exist, then calls preload. preload builds the
 * target, passes the in-arguments through an ArgumentBuilder, runs the request and converts the
 * reply to tagType. A failed call yields null, so the device is returned without a tag.
 */
package app.dlna.action;

import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.Argument;
import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.DeviceInfo;
import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.ServiceInfo;

import com.zentalia.ixbenix.common.utils.ObjectUtils;
import dlna.action.ActionRequest;
import dlna.action.ActionTarget;
import logging.Logger;
import typeutil.TypeUtils;

import java.io.IOException;
import java.util.List;

public abstract class ActionInterceptor<T> implements DeviceInterceptor {

    /**
     * Set once in the constructor; it is both the tag key in intercept and the type the reply is
     * converted to in preload.
     */
    private Class<T> tagType;

    public ActionInterceptor() {
        // getClass() is the concrete subclass, so for RenderingControlInterceptor the first type
        // argument is ControlDeviceInfo.
        tagType = (Class<T>) TypeUtils.getFirstTypeArgument(getClass());
    }

    private boolean isServiceAvailable(DeviceInfo device) {
        // With no service type or action name there is nothing to call, so this returns false
        // before touching the device.
        if (ObjectUtils.isEmpty(getServiceType()) || ObjectUtils.isEmpty(getActionName())) {
            return false;
        }

        ServiceInfo service = device.findService(getServiceType());
        return service != null && service.findAction(getActionName()) != null;
    }

    // Runs the action and attaches its result to the device as a tag.
    @Override
    public DeviceInfo intercept(DeviceInfo device) {
        // The subclass's skip test runs first; the && stops the service lookup when it vetoes.
        if (!shouldSkip(device) && isServiceAvailable(device)) {
            T action = preload(device);
            // A null result, from a failed call, leaves the device without a tag.
            if (action != null) {
                device.addTag(tagType, action);
            }
        }

        return device;
    }

    /**
     * Public and callable on its own, but it does not check shouldSkip or service availability.
     */
    public T preload(DeviceInfo device) {
        T action = null;
        try {
            Logger.log("ActionInterceptor.onPreload.start");
            ActionTarget actionTarget = ActionTarget.create(device, getServiceType(), getActionName());

            // Only input arguments are filled; if none are declared, the builder is skipped and
            // the list is sent as is.
            List<Argument> arguments = actionTarget.getAction().getArgumentListOfIn();
            if (ObjectUtils.isNotEmpty(arguments)) {
                ArgumentBuilder builder = new ArgumentBuilder(arguments);
                // The builder is reassigned because an override may return a different builder.
                builder = customizeArguments(builder, device);
                arguments = builder.getArguments();
            }

            action = ActionRequest.create(actionTarget)
                    .withArguments(arguments)
                    .executeAs(tagType);
        } catch (IOException e) {
            // Only IOException is caught here; other exceptions reach the caller of intercept.
            Logger.log("ActionInterceptor.onPreload.exception " + e.toString());
        }

        return action;
    }

    protected ArgumentBuilder customizeArguments(ArgumentBuilder builder, DeviceInfo device) {
        return builder;
    }

    protected abstract boolean shouldSkip(DeviceInfo device);
    protected abstract String getServiceType();
    protected abstract String getActionName();

    protected static class ArgumentBuilder {

        private List<Argument> arguments;

        public ArgumentBuilder(List<Argument> arguments) {
            this.arguments = arguments;
        }

        private Argument findArgument(String name) {
            if (ObjectUtils.isEmpty(name) || ObjectUtils.isEmpty(arguments)) {
                return null;
            }

            // The first argument whose name equals the given name exactly, case included, wins.
            return arguments.stream().filter(argument -> matchesName(name, argument)).findFirst().orElse(null);
        }

        private static boolean matchesName(String name, Argument argument) {
            return name.equals(argument.getName());
        }

        public List<Argument> getArguments() {
            return arguments;
        }

        /**
         * An unknown name changes nothing; returning this allows chained calls.
         */
        public ArgumentBuilder setArgument(String name, Object value) {
            Argument argument = findArgument(name);
            if (argument != null) {
                argument.setValue(value);
            }

            return this;
        }
    }
}
