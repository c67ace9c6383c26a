package app.db.user;

public abstract interface UserDao {}
