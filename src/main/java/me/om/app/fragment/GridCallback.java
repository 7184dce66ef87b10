package me.om.app.fragment;

//Empty
public interface GridCallback {
	
}
