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
    public void onSuccess(Object obj)
    {
        onEvent((ResultInfo)obj);
    }

    public void onStateChanged(ResultInfo resultinfo)
    {
    }

    @Override
    public void onFailure(Object obj, int i, String s, Object obj1)
    {
        onFailure((ResultInfo)obj, i, s, obj1);
    }

    public void onEvent(ResultInfo resultinfo)
    {
    }

    public void onFailure(ResultInfo resultinfo, int i, String s, Object obj)
    {
        super.onFailure(resultinfo, i, s, obj);
    }

    @Override
    public void dispatchStateChanged(Object obj)
    {
        onStateChanged((ResultInfo)obj);
    }
}
