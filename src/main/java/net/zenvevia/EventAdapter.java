/*
 * Adapts ObjectCallback to ResultInfo-typed hooks bound to an EventOwner. Success, failure and
 * state-change calls cast their Object payload to ResultInfo and forward it to the typed
 * overloads. Subclasses override onEvent or onStateChanged, which do nothing by default. A payload
 * of any other type throws ClassCastException.
 */
package net.zenvevia;

import com.common.events.EventOwner;

public class EventAdapter
extends ObjectCallback
{

    final EventOwner delegate;

    public EventAdapter(EventOwner owner)
    {
        super();
        delegate = owner;
    }

    @Override
    public void onSuccess(Object result)
    {
        onEvent((ResultInfo)result);
    }

    public void onStateChanged(ResultInfo result)
    {
    }

    @Override
    public void onFailure(Object result, int code, String message, Object error)
    {
        onFailure((ResultInfo)result, code, message, error);
    }

    public void onEvent(ResultInfo result)
    {
    }

    public void onFailure(ResultInfo result, int code, String message, Object error)
    {
        super.onFailure(result, code, message, error);
    }

    @Override
    public void dispatchStateChanged(Object result)
    {
        onStateChanged((ResultInfo)result);
    }
}
