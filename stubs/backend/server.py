#!/usr/bin/env python3
"""stubs/backend: a small working stand-in for the app's REST backend, which can't be had here.

Python 3 standard library only. State lives in memory, seeded from seed.json beside this file on start;
every answer is computed from that state and the request (tokens, OTP login, profiles, addresses, carts
with totals, coupons and tips, orders moving through their statuses, wallet, reviews, favourites ...).

Run:   python3 stubs/backend/server.py --port 0        (0 = any free port; --seed FILE for other data)
It prints "backend listening on http://127.0.0.1:PORT", logs one line per request to stderr (and
"OTP for <mobile>: <code>" for each code it makes) and runs until killed.
  - the app's REST base URL:           http://127.0.0.1:PORT/api/
  - the Google geocoding web call:     http://127.0.0.1:PORT/maps/api/geocode/json?latlng=..|address=..
  - the Google directions web call:    http://127.0.0.1:PORT/maps/api/directions/json?origin=..&destination=..
  - images named by the data:          http://127.0.0.1:PORT/img/... (plain one-colour PNGs, or uploads)
Test-only calls (the app never makes them):
  - POST /test/set {"maintenance": 1}  sets config values (maintenance, min_version, notice, order_step_seconds,
                                       check_token, ...); JSON or form body. {"store_offline": {"pizza-point": 1}}
                                       takes a store offline (0 brings it back). {"clock_minutes": -90} sets the
                                       stand-in's clock that many minutes off this machine's.
  - POST /test/advance_order ref_id=.. [status=..]  moves an order one status on, or to the given status.
Orders also move on by themselves every config.order_step_seconds (0 = only through /test/advance_order).
"""
import argparse, json, math, os, random, re, secrets, struct, sys, threading, zlib
from datetime import datetime, timedelta
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

TERMINAL = ("Completed", "Cancelled", "Rejected", "Unsuccessful")
DELIVERY_STEPS = ["Pending", "Preparing", "Waiting For Delivery Person", "Waiting For Pickup", "Order Ready",
                  "Out For Delivery", "Completed"]
SELFPICK_STEPS = ["Pending", "Preparing", "Order Ready", "Completed"]
EMAIL = re.compile(r"^[^@\s]+@[^@\s]+\.[^@\s]+$")

LOCK = threading.Lock()
LOG_LOCK = threading.Lock()
BASE = "http://127.0.0.1"
db = None  # the State below, made by load()

class State:
    pass

def load(path):
    global db
    with open(path, encoding="utf-8") as fh:
        seed = json.load(fh)
    db = State()
    db.__dict__.update(seed)
    db.cfg = seed["config"]
    db.seq = {}
    db.stores_by = {}
    db.items, db.options, db.addons = {}, {}, {}
    for s in db.stores:
        for k in ("id", "seo_url", "access_token"):
            db.stores_by[(k, s[k])] = s
        for c in s["menu"]:
            for it in c["items"]:
                it["store"], it["category"] = s["id"], c["id"]
                db.items[it["id"]] = it
                for o in it.get("options", []):
                    db.options[o["id"]] = o
                for a in it.get("addons", []):
                    db.addons[a["id"]] = a
    db.customers = {}
    for c in seed["customers"]:
        addresses, wallet = c.pop("addresses", []), c.pop("wallet", [])
        c = new_customer(c["mobile"], c["countries_id"], c)
        for a in addresses:
            a["id"] = nid("address")
            c["addresses"].append(a)
            c["default_address"] = a["id"]
        for t in wallet:
            wallet_add(c, t["type"], t["amount"], t["comment"], when=t.get("created_at"))
    db.app_tokens, db.otps, db.devices, db.carts = {}, {}, {}, {}
    db.orders, db.contacts, db.images = [], [], {}

# ---------------------------------------------------------------- small helpers

def nid(kind):
    db.seq[kind] = db.seq.get(kind, 0) + 1
    return str(db.seq[kind])

def now():
    return datetime.now() + timedelta(minutes=db.cfg["clock_minutes"])

def ts(dt):
    return dt.strftime("%Y-%m-%d %H:%M:%S") if dt else None

def disp(dt):
    return dt.strftime("%d %b %Y, %I:%M %p") if dt else ""

def url(p):
    return BASE + p if isinstance(p, str) and p.startswith("/") else p

def money(x):
    r = round(x + 1e-9, 2)
    return int(r) if r == int(r) else r

def smoney(x):
    return str(money(x))

def whole(v):
    try:
        return max(0, int(float(v)))
    except (TypeError, ValueError):
        return 0

def km_between(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(a))

def ok(data=None, message="", **kw):
    return dict(err_code="valid", message=message, data=data, **kw)

def bad(message, **kw):
    return dict(err_code="invalid", message=message, data=None, **kw)

def paginate(rows, req, size=None):
    size = size or int(db.cfg["page_size"])
    page = max(1, whole(req.f("page") or 1))
    return {"value": None, "results": rows[(page - 1) * size: page * size],
            "total_pages": max(1, math.ceil(len(rows) / size)), "total_results_found": len(rows)}

class Req:
    def __init__(self, form, files):
        self.form, self.files = form, files

    def f(self, key):
        """A form value; "" and "null" (Kotlin's null.toString()) count as absent."""
        v = self.form.get(key)
        return None if v is None or v.strip() in ("", "null") else v.strip()

    @property
    def customer(self):
        return customer_by_token(self.f("access_token"))

    def coords(self):
        try:
            lat, lng = float(self.f("latitude")), float(self.f("longitude"))
        except (TypeError, ValueError):
            return None
        return None if lat == 0 and lng == 0 else (lat, lng)

ROUTES = {}

def route(path, login=False):
    def reg(fn):
        fn.login = login
        ROUTES[path] = fn
        return fn
    return reg

# ---------------------------------------------------------------- customers, wallet

def new_customer(mobile, country, extra=None):
    c = {"id": nid("customer"), "mobile": mobile, "countries_id": country, "customer_name": "", "email": "",
         "alternate_mobile": "", "profile_image": "", "dob": "", "referral_code": "", "referred_by": None,
         "push_notification_key": None, "device_type": None, "google_account_id": None,
         "facebook_account_id": None, "access_token": None, "addresses": [], "default_address": None,
         "favourites": [], "wallet": []}
    c.update(extra or {})
    c["favourites"] = list(c["favourites"])
    while not c["referral_code"] or any(o["referral_code"] == c["referral_code"] for o in db.customers.values()):
        c["referral_code"] = "CMT" + "".join(random.choice("ABCDEFGHJKLMNPQRSTUVWXYZ23456789") for _ in range(5))
    db.customers[c["id"]] = c
    return c

def customer_by_token(token):
    if not token:
        return None
    return next((c for c in db.customers.values() if c["access_token"] == token), None)

def customer_by(key, value):
    return next((c for c in db.customers.values() if value and c.get(key) == value), None)

def country(cid):
    return next((dict(k, flag_url=url(k["flag_url"])) for k in db.countries if k["id"] == cid), None)

def address_json(c, a):
    return dict(a, customers_id=c["id"], contact_number=c["mobile"])

def find_address(c, aid):
    return next((a for a in c["addresses"] if a["id"] == aid), None) if c and aid else None

def user_json(c):
    fields = ("id", "customer_name", "email", "countries_id", "mobile", "alternate_mobile", "access_token",
              "profile_image", "referral_code", "dob", "push_notification_key", "google_account_id",
              "facebook_account_id", "device_type")
    u = {k: c[k] for k in fields}
    d = find_address(c, c["default_address"])
    u.update(mobile_verified="1", reffered_by_customers_id=c["referred_by"], apple_id=None, greeting_image=None,
             countries_details=country(c["countries_id"]), default_location=address_json(c, d) if d else None)
    return u

def ensure_token(c):
    c["access_token"] = c["access_token"] or secrets.token_hex(16)
    return c

def wallet_add(c, typ, amount, comment, kind="", when=None):
    tid = nid("txn")
    c["wallet"].append({"id": tid, "type": typ, "amount": smoney(amount), "comment": comment,
                        "transaction_id": "TXN%d" % (100000 + int(tid)), "created_at": when or ts(now()), "kind": kind})

def balance(c):
    if not c:
        return 0.0
    return round(sum(float(t["amount"]) * (1 if t["type"] == "Credit" else -1) for t in c["wallet"]), 2)

# ---------------------------------------------------------------- stores and menus

def store_by(key, value):
    return db.stores_by.get((key, value)) if value else None

def hm(t):
    h, m = t.split(":")
    return int(h) * 60 + int(m)

def t12(t):
    return datetime.strptime(t, "%H:%M").strftime("%I:%M %p")

def is_open(s, at=None):
    at = at or now()
    return not s["offline"] and hm(s["from"]) <= at.hour * 60 + at.minute <= hm(s["to"])

def rating(s):
    rs = [r["rating"] for r in db.reviews if r["store"] == s["id"]]
    return (round(sum(rs) / len(rs), 1) if rs else 0.0), len(rs)

def item_price(it):
    return round(it["actual_price"] * (1 - it.get("offer_percentage", 0) / 100.0), 2)

def store_items(s):
    return [it for c in s["menu"] for it in c["items"]]

def avg_price(s):
    its = store_items(s)
    return sum(item_price(i) for i in its) / max(1, len(its))

def store_km(s, ll):
    return km_between(ll[0], ll[1], s["latitude"], s["longitude"]) if ll else None

def cuisine_names(s):
    return ", ".join(c["name"] for c in db.cuisines if c["id"] in s["cuisines"])

def product(s, ll=None, c=None):
    avg, n = rating(s)
    km = store_km(s, ll)
    return {"id": s["id"], "restaurant_name": s["restaurant_name"], "restaurant_offer_title": s["restaurant_offer_title"],
            "cuisine_types": cuisine_names(s), "is_opened": "Open" if is_open(s) else "Closed",
            "distance": "%.1f km" % km if km is not None else "", "location_name": s["location_name"],
            "display_address": s["display_address"], "seo_url": s["seo_url"], "display_image": url(s["display_image"]),
            "access_token": s["access_token"], "from_time": t12(s["from"]), "to_time": t12(s["to"]),
            "is_providing_order_later": s["order_later"], "max_food_preparation_time": str(s["max_prep"]),
            "min_food_preparation_time": str(s["min_prep"]), "store_closing_time": t12(s["to"]),
            "rating": "%.1f" % avg if n else "0", "ratting": avg, "num_of_ratings": n, "type": "Restaurant",
            "is_exclusive": s["is_exclusive"], "food_type": s["food_type"],
            "is_favourite": 1 if c and s["id"] in c["favourites"] else 0,
            "total_available_items_count": sum(1 for i in store_items(s) if i["available"] == "true"),
            "minimum_order_amount": s["minimum_order_amount"], "fssai_license_number": s["fssai_license_number"],
            "restaurant_disclaimer": s["disclaimer"]}

def item_tax_rate(it):
    return it["tax_percent"] if it.get("individual_tax") == "yes" else db.stores_by[("id", it["store"])]["tax_percent"]

def menu_item(it, lines):
    """One menu item as the app's helper Cart reads it, with the caller's cart lines of it."""
    s = db.stores_by[("id", it["store"])]
    mine = [ln for ln in lines if ln["item"] == it["id"]]
    return {"id": it["id"], "restaurants_id": it["store"], "item_name": it["name"], "name": it["name"],
            "description": it["description"], "image": url(it.get("image") or "/img/item-%s.png" % it["id"]),
            "food_type": it["food_type"], "actual_price": it["actual_price"],
            "offer_percentage": it.get("offer_percentage", 0), "applicable_price": item_price(it),
            "available": it["available"], "is_recommened": it.get("is_recommened", "no"),
            "following_individual_item_tax": it.get("individual_tax", "no"), "item_tax_percentage": str(item_tax_rate(it)),
            "is_restaurant_opened": "Open" if is_open(s) else "Closed",
            "qty": sum(ln["qty"] for ln in mine),
            "cart_items": [{"id": ln["id"], "restaurant_food_items_id": it["id"], "qty": ln["qty"]} for ln in mine],
            "addOns": [{"id": a["id"], "item_name": a["name"], "name": a["name"], "applicable_price": a["price"],
                        "is_mandatory": a.get("is_mandatory", 0)} for a in it.get("addons", [])],
            "options": [{"id": o["id"], "item_name": o["name"], "name": o["name"], "applicable_price": o["price"]}
                        for o in it.get("options", [])]}

def food_filter(it, food_type):
    ft = (food_type or "").lower()
    return not ft or (ft == "veg" and it["food_type"] == "Veg") or (ft == "non veg" and it["food_type"] == "Non Veg")

def store_of(req):
    return (store_by("seo_url", req.f("seo_url")) or store_by("id", req.f("restaurants_id"))
            or store_by("id", req.f("restaurant_id")))

# ---------------------------------------------------------------- coupons

def coupon_active(cp):
    return cp["end_date"] >= now().strftime("%Y-%m-%d")

def coupon_applies(cp, s):
    return not cp["restaurants"] or s["id"] in cp["restaurants"]

def coupon_json(cp):
    return {"id": cp["id"], "coupon_code": cp["coupon_code"], "title": cp["title"], "description": cp["description"],
            "display_end_date": datetime.strptime(cp["end_date"], "%Y-%m-%d").strftime("%d %b %Y"),
            "terms_and_conditions": cp["terms_and_conditions"],
            "minimum_to_apply_discount": smoney(cp["minimum_to_apply_discount"]),
            "promotion_image_in_mobile": url(cp["promotion_image_in_mobile"])}

def coupon_discount(code, s, sub_total):
    """(discount, coupon or None, message) for a code on a cart of store s."""
    sign = db.cfg["currency_sign"]
    cp = next((c for c in db.coupons if c["coupon_code"].lower() == code.lower()), None)
    if not cp:
        return 0, None, "Invalid coupon code"
    if not coupon_active(cp):
        return 0, None, "This coupon has expired"
    if not coupon_applies(cp, s):
        return 0, None, "This coupon is not valid at %s" % s["restaurant_name"]
    if sub_total < cp["minimum_to_apply_discount"]:
        return 0, None, "Add items worth %s%s more to use this coupon" % (sign, smoney(cp["minimum_to_apply_discount"] - sub_total))
    d = cp["value"] if cp["type"] == "flat" else sub_total * cp["value"] / 100.0
    d = round(min(d, cp["max_discount"], sub_total), 2)
    return d, cp, "You saved %s%s" % (sign, smoney(d))

# ---------------------------------------------------------------- carts

def cart_key(req):
    """One cart per owner: the customer (token), else the customer the device is bound to, else the device."""
    c, dev = req.customer, req.f("m_sess_cart_id") or req.f("unique_id_from_device")
    if c:
        if dev:
            db.devices[dev] = c["id"]
            guest = db.carts.pop("d:" + dev, None)
            if guest and guest["lines"]:  # the guest's latest picks become the customer's cart
                guest["key"] = "c:" + c["id"]
                db.carts[guest["key"]] = guest
        return "c:" + c["id"]
    if dev:
        return "c:" + db.devices[dev] if dev in db.devices else "d:" + dev
    return None

def get_cart(req):
    key = cart_key(req)
    if not key:
        return None
    if key not in db.carts:
        db.carts[key] = {"id": nid("cart"), "key": key, "store": None, "lines": [], "coupon": None,
                         "address": None, "tip": 0, "created_at": ts(now())}
    return db.carts[key]

def cart_owner(cart):
    return db.customers.get(cart["key"][2:]) if cart and cart["key"].startswith("c:") else None

def empty_cart(cart):
    cart.update(store=None, lines=[], coupon=None, tip=0)

def delivery_fee(km):
    d = db.cfg["delivery"]
    return d["base_fee"] + (math.ceil(km - d["base_km"]) * d["per_km_fee"] if km > d["base_km"] else 0)

def totals(cart, selfpick):
    """Prices, taxes, coupon, delivery and tip of a non-empty cart: the subtotal is the lines' unit price (option or
    item price) plus add-ons, times qty; items with individual_tax pay their own rate, the rest the store's; delivery
    (none for self-pick) is the base fee plus a fee per km past the base distance, taxed at the delivery rate; the
    tip counts only for delivery; grand = subtotal - coupon + taxes + delivery + tip, never below 0."""
    s, owner = db.stores_by[("id", cart["store"])], cart_owner(cart)
    lines, sub, item_tax, store_tax = [], 0.0, 0.0, 0.0
    for ln in cart["lines"]:
        it, q = db.items[ln["item"]], ln["qty"]
        opt = db.options.get(ln["option"])
        ads = [db.addons[a] for a in ln["addons"]]
        unit = opt["price"] if opt else item_price(it)
        addon_unit = sum(a["price"] for a in ads)
        addon_tax = sum(a["price"] * q * a.get("tax_percent", 0) / 100.0 for a in ads)
        if it.get("individual_tax") == "yes":
            tax = round(unit * q * it["tax_percent"] / 100.0 + addon_tax, 2)
            item_tax += tax
        else:
            tax = 0.0
            store_tax += (unit + addon_unit) * q * s["tax_percent"] / 100.0
        sub += unit * q + addon_unit * q
        lines.append({"id": ln["id"], "restaurants_id": s["id"], "restaurant_food_items_id": it["id"],
                      "item_name": it["name"], "restaurant_food_items_name": it["name"],
                      "image": url(it.get("image") or "/img/item-%s.png" % it["id"]), "food_type": it["food_type"],
                      "actual_price": it["actual_price"], "applicable_price": unit, "qty": q,
                      "restaurant_food_item_options_id": opt["id"] if opt else "",
                      "restaurant_food_options_name": opt["name"] if opt else "",
                      "restaurant_food_item_addons_id": ", ".join(a["id"] for a in ads),
                      "restaurant_food_item_addons_names": ", ".join(a["name"] for a in ads),
                      "add_ons_amount": money(addon_unit * q), "available": it["available"],
                      "following_individual_item_tax": it.get("individual_tax", "no"),
                      "item_tax_percentage": str(item_tax_rate(it)), "item_tax_amount": money(tax),
                      "add_ons": [{"id": a["id"], "item_name": a["name"], "name": a["name"], "price": smoney(a["price"]),
                                   "tax_percentage": str(a.get("tax_percent", 0)), "qty": str(q),
                                   "total_amount": smoney(a["price"] * q)} for a in ads]})
    sub = round(sub, 2)
    disc, cp, cmsg = coupon_discount(cart["coupon"], s, sub) if cart["coupon"] else (0, None, None)
    addr = find_address(owner, cart["address"]) or find_address(owner, owner and owner["default_address"])
    km = km_between(s["latitude"], s["longitude"], addr["latitude"], addr["longitude"]) if addr else 0.0
    delivery = 0 if selfpick or not addr else delivery_fee(km)
    dtax = round(delivery * db.cfg["delivery"]["tax_percent"] / 100.0, 2)
    tip = 0 if selfpick else cart["tip"]
    item_tax, store_tax = round(item_tax, 2), round(store_tax, 2)
    taxes = [{"tax_name": n, "applied_tax_amount": money(v)} for n, v in
             (("GST on items", item_tax), ("Store GST (%s%%)" % s["tax_percent"], store_tax),
              ("GST on delivery charge", dtax)) if v > 0]
    tax = round(item_tax + store_tax + dtax, 2)
    grand = round(max(0.0, sub - disc + tax + delivery + tip), 2)
    return {"store": s, "owner": owner, "lines": lines, "sub": sub, "disc": disc, "coupon": cp, "coupon_msg": cmsg,
            "addr": addr, "km": km, "delivery": delivery, "dtax": dtax, "tip": tip, "taxes": taxes, "tax": tax,
            "grand": grand, "selfpick": selfpick}

def cart_json(cart, t):
    s, app = t["store"], db.cfg["app_config"]
    addr = t["addr"]
    return {"id": cart["id"], "sess_cart_id": cart["key"][2:], "customers_id": t["owner"]["id"] if t["owner"] else None,
            "restaurants_id": s["id"], "coupon_code": cart["coupon"],
            "coupon_promotion_by": t["coupon"]["coupon_promotion_by"] if t["coupon"] else None,
            "has_coupon_discount": t["coupon"] is not None, "apply_coupon": t["coupon"] is not None,
            "coupon_discount_message": t["coupon_msg"], "applied_discount_amount": smoney(t["disc"]),
            "sub_total": money(t["sub"]), "applied_tax_amount": money(t["tax"]), "taxes": t["taxes"],
            "applied_delivery_charge": money(t["delivery"]), "applied_delivery_charge_tax": money(t["dtax"]),
            "tip_amount": str(t["tip"]), "tip_to_driver": t["tip"] > 0, "grand_total": money(t["grand"]),
            "main_amount_for_commission": money(t["sub"] - t["disc"]),
            "promotion_wallet_amount": money(balance(t["owner"])),
            "customers_addresses_id": addr["id"] if addr else None,
            "delivery_address": {k: str(v) for k, v in address_json(t["owner"], addr).items()} if addr else None,
            "delivery_distance": round(t["km"], 2), "delivery_distance_dispaly": "%.1f km" % t["km"],
            "order_later": bool(app["enable_order_later"]) and s["order_later"] == "yes",
            "selfpick": bool(app["enable_selfpick"]) and s["selfpick"],
            "order_type": "selfpick" if t["selfpick"] else "delivery", "status": "Active", "city": s["location_name"],
            "created_at": cart["created_at"], "updated_at": ts(now()),
            "restaurant_info": {"name": s["restaurant_name"], "access_token": s["access_token"], "seo_url": s["seo_url"],
                                "week_name": now().strftime("%A"), "from_time": t12(s["from"]), "to_time": t12(s["to"]),
                                "delivery_type": "selfpick" if t["selfpick"] else "delivery",
                                "min_food_preparation_time": str(s["min_prep"]), "max_food_preparation_time": str(s["max_prep"]),
                                "fssai_license_number": s["fssai_license_number"], "is_providing_order_later": s["order_later"],
                                "display_address": s["display_address"], "latitude": str(s["latitude"]),
                                "longitude": str(s["longitude"]), "minimum_order_amount": s["minimum_order_amount"],
                                "display_image": url(s["display_image"]), "cuisine_types": cuisine_names(s)},
            "cart_items": t["lines"]}

def addon_ids(text):
    return [x.strip() for x in (text or "").split(",") if x.strip()]

def put_line(cart, it, opt_id, ads, qty):
    ads = sorted(set(ads) | {a["id"] for a in it.get("addons", []) if a.get("is_mandatory") == 1})
    ln = next((ln for ln in cart["lines"] if (ln["item"], ln["option"], ln["addons"]) == (it["id"], opt_id, ads)), None)
    if ln:
        ln["qty"] += qty
    else:
        ln = {"id": nid("line"), "item": it["id"], "option": opt_id, "addons": ads, "qty": qty}
        cart["lines"].append(ln)
    cart["store"] = it["store"]
    return ln

# ---------------------------------------------------------------- orders

def steps_of(o):
    return SELFPICK_STEPS if o["selfpick"] else DELIVERY_STEPS

def set_status(o, status, when=None, reason=None):
    when = when or now()
    o["status"], o["clock"] = status, when
    o["times"][status] = when
    c = db.customers[o["customer"]]
    if status in ("Waiting For Pickup", "Out For Delivery") and not o["rider"] and not o["selfpick"]:
        o["rider"] = db.riders[sum(1 for x in db.orders if x["rider"]) % len(db.riders)]
    if status == "Completed":
        if o["payment_status"] == "Pending":
            o["payment_status"] = "Paid"
        ref = db.customers.get(c["referred_by"] or "")
        rc = db.cfg["referral"]
        if ref and not c.get("referral_rewarded") and o["grand"] >= rc["min_order_amount"]:
            c["referral_rewarded"] = True
            wallet_add(ref, "Credit", rc["referral_amount"], "Referral reward: %s's first order" %
                       (c["customer_name"] or c["mobile"]), kind="referral")
    if status in ("Cancelled", "Rejected", "Unsuccessful"):
        o["remark"] = reason or o["remark"]
        if status == "Rejected":
            o["rejected_reason"] = reason or "The store is too busy right now"
        paid_online = o["online"] and o["payment_status"] == "Paid"
        refund = o["wallet_part"] + (o["grand"] - o["wallet_part"] if paid_online else 0)
        if refund > 0:
            wallet_add(c, "Credit", refund, "Refund for order #%s" % o["ref_id"], kind="refund")
            o["payment_status"] = "Refunded"

def advance(o, when=None):
    steps = steps_of(o)
    if o["status"] in steps and o["status"] != steps[-1]:
        set_status(o, steps[steps.index(o["status"]) + 1], when)

def tick():
    """Moves every live order on by the server's clock: one status each order_step_seconds."""
    step = float(db.cfg.get("order_step_seconds") or 0)
    if step <= 0:
        return
    t = now()
    for o in db.orders:
        while not o["awaiting_payment"] and o["status"] not in TERMINAL:
            due = o["clock"] + timedelta(seconds=step)
            if o["later_at"]:
                due = max(due, o["later_at"])
            if t < due:
                break
            advance(o, due)

def order_of(req):
    c, ref = req.customer, req.f("ref_id")
    return next((o for o in db.orders if o["ref_id"] == ref and o["customer"] == c["id"]), None) if c else None

def live_orders(c):
    return [o for o in reversed(db.orders) if o["customer"] == c["id"] and not o["awaiting_payment"]]

def status_log(o):
    plan = steps_of(o)
    if o["status"] not in plan:  # Cancelled, Rejected, Unsuccessful end the plan where it stopped
        plan = [st for st in plan if st in o["times"]] + [o["status"]]
    return [{"display_lable": "Pending Order Acceptance" if st == "Pending" else st,
             "date_time": disp(o["times"].get(st)), "description": db.status_text.get(st, ""),
             "action_activated": "yes" if st in o["times"] else "no",
             "image": url("/img/status-%s.png" % st.lower().replace(" ", "-"))} for st in plan]

def order_row(o):
    """An order as the list rows read it (helper OrderModel)."""
    s, rider = db.stores_by[("id", o["store"])], o["rider"] or {}
    a = o["address"]
    return {"ref_id": o["ref_id"], "restaurant_name": s["restaurant_name"],
            "delivery_address": ", ".join(x for x in (a.get("door_no"), a.get("address"), a.get("landmark")) if x)
            if a else "Self pick from " + s["display_address"],
            "payment_status": o["payment_status"], "grand_total": smoney(o["grand"]), "service_status": o["status"],
            "service_date": disp(o["later_at"] or o["created"]),
            "cart_items_txt": ", ".join("%d x %s" % (ln["qty"], ln["restaurant_food_items_name"]) for ln in o["lines"]),
            "is_provided_feedback": 1 if o["feedback"] else 0,
            "restaurant_rating": o["feedback"]["restaurant_rating"] if o["feedback"] else "0",
            "delivery_person_name": rider.get("name"), "delivery_person_contact_number": rider.get("contact"),
            "display_image": url(s["display_image"]), "delivery_boy_image": url(rider.get("image")),
            "self_pick_accepted": "yes" if o["selfpick"] else "no", "order_type": o["order_type"],
            "order_message": db.status_text.get(o["status"], "")}

def order_view(o):
    """An order as the summary and tracker read it (model ServiceOrderModel)."""
    s, rider, a, fb = db.stores_by[("id", o["store"])], o["rider"] or {}, o["address"] or {}, o["feedback"] or {}
    site = db.cfg["site_settings"]
    v = {k: (smoney(o[src])) for k, src in (("sub_total", "sub"), ("applied_tax_amount", "tax"),
         ("applied_discount_amount", "disc"), ("applied_delivery_charge", "delivery"), ("grand_total", "grand"),
         ("through_wallet_amount", "wallet_part"), ("applied_delivery_charge_tax", "dtax"))}
    tm = o["times"]
    v.update({
        "ref_id": o["ref_id"], "coupon_code": o["coupon_code"], "coupon_id": o["coupon_id"],
        "service_date": disp(o["later_at"] or o["created"]), "payment_mode": o["payment_mode"],
        "payment_ref_number": o["payment_ref_number"], "razor_pay_order_id": o["razor_pay_order_id"],
        "main_amount_for_commission": smoney(o["sub"] - o["disc"]), "payment_status": o["payment_status"],
        "service_status": o["status"], "tip_amount": str(o["tip"]), "special_instructions": o["special_instructions"],
        "has_live_tracking_permission": 1 if not o["selfpick"] and db.cfg["app_config"]["enable_order_live_tracking"] else 0,
        "restaurant_lat": str(s["latitude"]), "restaurant_lng": str(s["longitude"]),
        "delivery_lat": str(a.get("latitude", s["latitude"])), "delivery_lng": str(a.get("longitude", s["longitude"])),
        "landmark": a.get("landmark"), "door_no": a.get("door_no"), "address": a.get("address"),
        "address_type": a.get("address_type"), "delivery_distance": "%.1f" % o["km"],
        "distance_to_customer_from_store": "%.1f km" % o["km"],
        "created_at": disp(o["created"]), "updated_at": disp(o["clock"]),
        "restaurant_order_accepted_at": ts(tm.get("Preparing")), "restaurant_order_rejected_at": ts(tm.get("Rejected")),
        "rejected_reason": o["rejected_reason"], "delivery_person_accepted_at": ts(tm.get("Waiting For Pickup")),
        "out_for_delivery_at": ts(tm.get("Out For Delivery")), "delivered_at": ts(tm.get("Completed")),
        "delivery_persons_id": rider.get("id"), "delivery_person_name": rider.get("name"),
        "delivery_person_contact_number": rider.get("contact"), "delivery_boy_image": url(rider.get("image")),
        "restaurant_feed_back": fb.get("restaurant_feed_back"), "restaurant_rating": fb.get("restaurant_rating"),
        "delivery_person_feedback": fb.get("delivery_person_feedback"),
        "delivery_person_rating": fb.get("delivery_person_rating"), "feedback_given_date": fb.get("date"),
        "is_provided_feedback": "1" if fb else "0", "remark": o["remark"], "delivery_otp": o["delivery_otp"],
        "city": s["location_name"], "order_type": o["order_type"],
        "service_date_time": disp(o["later_at"]) if o["later_at"] else None,
        "delivery_date": o["later_at"].strftime("%Y-%m-%d") if o["later_at"] else o["created"].strftime("%Y-%m-%d"),
        "self_pick_accepted": "yes" if o["selfpick"] else "no", "self_pick_accepted_at": ts(o["created"]) if o["selfpick"] else None,
        "is_order_ready": "yes" if "Order Ready" in tm else "no",
        "is_order_pickedup": "yes" if "Out For Delivery" in tm or (o["selfpick"] and "Completed" in tm) else "no",
        "restaurant_id": s["id"],
        "restaurant_details": {"restaurant_name": s["restaurant_name"], "latitude": str(s["latitude"]),
                               "longitude": str(s["longitude"]), "mobile": s["mobile"],
                               "display_address": s["display_address"], "restaurant_id": s["id"]},
        "site_details": {"customer_care_number": site["customer_care_number"], "support_email": site["support_email"],
                         "longitude": site["longitude"], "display_address": site["display_address"]},
        "cart_items": o["lines"], "order_status_log": status_log(o)})
    return v

def order_line(ln):
    """A cart line frozen into an order (model CartItem)."""
    rate = ln["item_tax_percentage"]
    ads = [dict(a, total_amount=smoney(float(a["price"]) * ln["qty"])) for a in ln["add_ons"]]
    return {"id": ln["id"], "restaurant_food_items_id": ln["restaurant_food_items_id"],
            "restaurant_food_items_name": ln["item_name"], "item_name": ln["item_name"],
            "restaurant_food_item_options_id": ln["restaurant_food_item_options_id"],
            "restaurant_food_options_name": ln["restaurant_food_options_name"],
            "restaurant_food_item_addons_id": ln["restaurant_food_item_addons_id"],
            "restaurant_food_item_addons_names": ln["restaurant_food_item_addons_names"],
            "qty": ln["qty"], "image": ln["image"], "food_type": ln["food_type"],
            "applicable_price": smoney(ln["applicable_price"]), "add_ons_amount": smoney(ln["add_ons_amount"]),
            "following_individual_item_tax": ln["following_individual_item_tax"],
            "tax_percentage": rate, "item_tax_percentage": rate, "applied_tax_amount": smoney(ln["item_tax_amount"]),
            "item_tax_amount": ln["item_tax_amount"],
            "total_amount": money(ln["applicable_price"] * ln["qty"] + ln["add_ons_amount"]),
            "addons_json": ads, "add_ons": ads}

def parse_when(date, time):
    try:
        d = datetime.strptime(date, "%Y-%m-%d")
    except (TypeError, ValueError):
        return None
    for fmt in ("%I:%M %p", "%H:%M"):
        try:
            t = datetime.strptime((time or "").strip().upper(), fmt)
            return d.replace(hour=t.hour, minute=t.minute)
        except ValueError:
            pass
    return None

def slots(s, day):
    step = timedelta(minutes=int(db.cfg["slot_minutes"]))
    start = day.replace(hour=hm(s["from"]) // 60, minute=hm(s["from"]) % 60, second=0, microsecond=0)
    end = day.replace(hour=hm(s["to"]) // 60, minute=hm(s["to"]) % 60, second=0, microsecond=0)
    earliest = now() + timedelta(minutes=s["max_prep"])
    while start < earliest:
        start += step
    out = []
    while start <= end and not s["offline"]:
        out.append(start.strftime("%I:%M %p"))
        start += step
    return out

# ================================================================ endpoints: start and config

@route("api_key/generate_token")
def generate_token(req):
    if (req.f("type"), req.f("apikey"), req.f("pwd")) != ("MOBILE", db.cfg["api_key"], db.cfg["api_pwd"]):
        return bad("Invalid API credentials")
    token = secrets.token_hex(20)
    db.app_tokens[token] = now() + timedelta(hours=float(db.cfg["token_hours"]))
    return ok(token, "Token generated")

@route("app_config")
def app_config(req):
    if int(db.cfg["maintenance"]):
        return bad(db.cfg["maintenance_message"])
    return ok(db.cfg["app_config"], "App config")

@route("customer/check_version")
def check_version(req):
    # "valid" here means an update is required, as the app reads it.
    if whole(req.f("current_version")) < int(db.cfg["min_version"]):
        return ok(None, db.cfg["update_message"])
    return bad("App is up to date")

@route("customer/maintenance_check")
def maintenance_check(req):
    on = int(db.cfg["maintenance"])
    return ok({"maintenance_mode_enabled": on, "title": db.cfg["maintenance_title"] if on else None,
               "message": db.cfg["maintenance_message"] if on else None,
               "image": url(db.cfg["maintenance_image"]) if on else None})

route("maps_data")(lambda req: ok(db.cfg["maps_keys"]))

route("customer/intro_screens")(lambda req: ok([dict(i, image=url(i["image"])) for i in db.intro_screens]))

route("countries")(lambda req: ok([country(k["id"]) for k in db.countries]))

route("social_login/buttons")(lambda req: ok(db.cfg["social_login"]))

@route("site_settings")
def site_settings(req):
    site = dict(db.cfg["site_settings"], logo=url(db.cfg["site_settings"]["logo"]),
                favicon=url(db.cfg["site_settings"]["favicon"]))
    # The declared model (SiteSettingsModel) is flat; data holds the same settings.
    return dict(site, err_code="valid", message="", data=site)

route("customer/weather_or_other_notification")(
    lambda req: ok({"message": db.cfg["notice"]}) if db.cfg.get("notice") else bad("No notifications"))

route("customer/prerequest_status")(lambda req: ok({"prerequest_enabled": str(db.cfg["prerequest_enabled"])}))

def cms_page(req, name):
    page = db.pages.get(name)
    return ok(page) if page else bad("Page not found")

@route("faqs")
def faqs(req):
    ref, c = req.f("ref_id") or "", req.customer
    about_order = c and any(o["ref_id"] in ref for o in db.orders if o["customer"] == c["id"])
    return ok((db.faqs["order"] + db.faqs["general"]) if about_order or "ORDER ID" in ref.upper()
              else db.faqs["general"] + db.faqs["order"])

route("tips_amount_list")(lambda req: ok(db.tips))

route("customer/cancel_order/remarks")(lambda req: ok([{"reason": r} for r in db.cancel_reasons]))

@route("customer/payment_options_config")
def payment_options(req):
    kind = req.f("order_type")
    return ok([{"name": p["name"], "value": p["value"], "image": url(p["image"]), "description": p["description"],
                "enabled": kind not in p["not_for"], "note": p["note"] if kind in p["not_for"] else "",
                "isSelected": False} for p in db.payment_options])

# ================================================================ endpoints: login and profile

@route("login_with_mobile")
def login_with_mobile(req):
    mobile = re.sub(r"\D", "", req.f("mobile") or "")[-10:]
    if req.f("auto_login") == "1":
        c = customer_by("mobile", mobile)
        if not c:
            return {"err_code": "invalid", "type": "details_not_found", "message": "Please log in with your mobile number"}
        return {"err_code": "valid", "type": "details_found", "message": "Welcome back", "user_details": user_json(ensure_token(c))}
    if len(mobile) != 10:
        return bad("Please enter a valid mobile number")
    known, pending = customer_by("mobile", mobile), db.otps.get(mobile, {})
    cid = req.f("country_id") or pending.get("country") or (known["countries_id"] if known else db.countries[0]["id"])
    if not country(cid):
        return bad("Please choose your country")
    code = "%04d" % random.randint(0, 9999)
    db.otps[mobile] = {"otp": code, "expires": now() + timedelta(minutes=float(db.cfg["otp_minutes"])), "country": cid,
                       "facebook_account_id": req.f("facebook_account_id") or pending.get("facebook_account_id"),
                       "google_account_id": req.f("google_account_id") or pending.get("google_account_id")}
    log("OTP for %s: %s" % (mobile, code))
    return ok(None, "OTP sent to %s %s" % (country(cid)["counry_code"], mobile))

@route("login_with_mobile/verify_otp")
def verify_otp(req):
    mobile = re.sub(r"\D", "", req.f("mobile") or "")[-10:]
    p = db.otps.get(mobile)
    if not p or p["otp"] != req.f("otp"):
        return bad("Invalid OTP, please check and try again")
    if now() > p["expires"]:
        return bad("OTP has expired, please resend")
    del db.otps[mobile]
    c = customer_by("mobile", mobile)
    found = c is not None
    c = c or new_customer(mobile, p["country"])
    for k in ("facebook_account_id", "google_account_id"):
        c[k] = p[k] or c[k]
    ensure_token(c)
    if not found:
        return {"err_code": "valid", "type": "details_not_found", "message": "Please complete your profile",
                "access_token": c["access_token"], "mobile": mobile}
    return {"err_code": "valid", "type": "details_found", "message": "Logged in", "access_token": c["access_token"],
            "mobile": mobile, "user_details": user_json(c)}

@route("social_login")
def social_login(req):
    ids = [(k, req.f(k)) for k in ("facebook_account_id", "google_account_id") if req.f(k)]
    if not ids:
        return bad("Social account id is required")
    c = customer_by(*ids[0])
    if not c:
        return {"err_code": "valid", "type": "details_not_found", "message": "Please log in with your mobile number"}
    return {"err_code": "valid", "type": "details_found", "message": "Logged in", "user_details": user_json(ensure_token(c))}

@route("customer/profile", login=True)
def profile(req):
    return {"err_code": "valid", "status": "valid", "message": "Profile", "customer_details": user_json(req.customer)}

@route("customer/profile/update", login=True)
def profile_update(req):
    c = req.customer
    name, email, cid, code = req.f("customer_name"), req.f("email"), req.f("country_id"), req.f("referral_code")
    if email and not EMAIL.match(email):
        return bad("Please enter a valid email")
    if email and any(o is not c and o["email"].lower() == email.lower() for o in db.customers.values()):
        return bad("This email is used by another account")
    if cid and not country(cid):
        return bad("Please choose your country")
    referrer = None
    if code and not c["referred_by"]:
        referrer = customer_by("referral_code", code.upper())
        if not referrer or referrer is c:
            return bad("Invalid referral code")
    for k, v in (("customer_name", name), ("email", email), ("countries_id", cid),
                 ("alternate_mobile", req.f("alternate_mobile")), ("dob", req.f("dob"))):
        if v:
            c[k] = v
    if referrer:
        c["referred_by"] = referrer["id"]
        wallet_add(c, "Credit", db.cfg["referral"]["singup_amount"], "Sign up bonus with code %s" % referrer["referral_code"],
                   kind="signup")
    for filename, data, ctype in req.files.values():
        path = "u/%s-%s%s" % (c["id"], nid("upload"), os.path.splitext(filename)[1] or ".jpg")
        db.images[path] = (data, ctype)
        c["profile_image"] = url("/img/" + path)
    return ok(user_json(c), "Profile updated")

@route("customer/update_push_notification_token", login=True)
def push_token(req):
    c = req.customer
    c["push_notification_key"] = req.f("push_notification_key") or c["push_notification_key"]
    c["device_type"] = req.f("device_type") or c["device_type"]
    return ok(None, "Push token saved")

@route("customer/logout", login=True)
def logout(req):
    c = req.customer
    c["access_token"] = None
    for dev in [d for d, cid in db.devices.items() if cid == c["id"]]:
        del db.devices[dev]
    return ok(None, "Logged out")

@route("customer/profile/refer_info", login=True)
def refer_info(req):
    c, rc, sign = req.customer, db.cfg["referral"], db.cfg["currency_sign"]
    earned = sum(float(t["amount"]) for t in c["wallet"] if t["kind"] == "referral")
    return ok({"referral_amount": smoney(rc["referral_amount"]), "singup_amount": smoney(rc["singup_amount"]),
               "min_order_amount": smoney(rc["min_order_amount"]), "image": url(rc["image"]),
               "description": "Share your code %s. Your friend gets %s%s on sign up, and you get %s%s when they "
                              "complete their first order of %s%s or more." %
                              (c["referral_code"], sign, smoney(rc["singup_amount"]), sign, smoney(rc["referral_amount"]),
                               sign, smoney(rc["min_order_amount"])),
               "total_earnings": smoney(earned), "current_wallet_amount": smoney(balance(c)),
               "total_referalls": str(sum(1 for o in db.customers.values() if o["referred_by"] == c["id"])),
               "referral_code": c["referral_code"]})

@route("customer/profile/wallet_tranctions_list", login=True)
def wallet_list(req):
    c = req.customer
    rows = [{k: t[k] for k in ("id", "type", "amount", "comment", "transaction_id", "created_at")}
            for t in reversed(c["wallet"])]
    data = paginate(rows, req, 10)  # the wallet loads its next page only on a drag: 10 fill a screen
    data["value"] = smoney(balance(c))
    return ok(data, "" if rows else "No transactions yet")

@route("contact_us/submit_data")
def contact_us(req):
    name, email, mobile, message = (req.f(k) for k in ("name", "email", "mobile", "message"))
    if not (name and email and mobile and message):
        return bad("Please fill in name, email, mobile and message")
    if not EMAIL.match(email):
        return bad("Please enter a valid email")
    c = req.customer
    db.contacts.append({"name": name, "email": email, "mobile": mobile, "message": message,
                        "device_info": req.f("device_info"), "customer": c["id"] if c else None, "at": ts(now())})
    return ok(None, "Thanks for writing to us. We will get back to you soon.")

# ================================================================ endpoints: addresses

@route("customer/addresses", login=True)
def addresses(req):
    c = req.customer
    return ok([address_json(c, a) for a in c["addresses"]], "" if c["addresses"] else "No saved addresses")

@route("customer/addresses/add")
def address_add(req):
    c = req.customer  # None for a guest: the address is checked and handed back, not kept
    ll = req.coords()
    if not ll:
        return bad("Please pick a location on the map")
    if not req.f("address"):
        return bad("Please enter the address")
    aid = req.f("id")
    a = find_address(c, aid) if aid else {"id": nid("address")}
    if a is None:
        return bad("Address not found")
    kind = (req.f("address_type") or "Other").capitalize()
    a.update(address_type=kind if kind in ("Home", "Work", "Other") else "Other",
             address_type_text=req.f("address_type_text") or "", address_description=req.f("address_description") or "",
             door_no=req.f("door_no") or "", address=req.f("address"), landmark=req.f("landmark") or "",
             latitude=ll[0], longitude=ll[1])
    if not c:
        return ok(dict(a, id=None), "Address saved")
    if not aid:
        c["addresses"].append(a)
    c["default_address"] = a["id"]
    return ok(address_json(c, a), "Address saved")

@route("customer/addresses/delete", login=True)
def address_delete(req):
    c = req.customer
    a = find_address(c, req.f("id"))
    if not a:
        return bad("Address not found")
    c["addresses"].remove(a)
    if c["default_address"] == a["id"]:
        c["default_address"] = c["addresses"][-1]["id"] if c["addresses"] else None
    for cart in db.carts.values():
        if cart["address"] == a["id"]:
            cart["address"] = None
    return ok(None, "Address deleted")

# ================================================================ endpoints: stores

@route("static_banners")
def static_banners(req):
    out = []
    for b in db.banners:
        s = store_by("seo_url", b["store"])
        out.append({"image": url(b["image"]), "restaurant_details": {
            "id": s["id"], "ref_code": s["ref_code"], "restaurant_name": s["restaurant_name"], "seo_url": s["seo_url"],
            "total_available_items_count": product(s)["total_available_items_count"]} if s else None})
    return ok(out)

def nearby(req):
    ll, radius = req.coords(), float(db.cfg["service_radius_km"])
    return [s for s in db.stores if not ll or not radius or store_km(s, ll) <= radius]

@route("cuisines")
def cuisines(req):
    near = nearby(req)
    return ok([dict(c, image=url(c["image"]), display_area="home", uniqueKey=c["id"], icon=None, is_checked=False,
                    childList=[], number_of_restaurants=str(sum(1 for s in near if c["id"] in s["cuisines"])))
               for c in db.cuisines])

SORTS = {"delivery_time": lambda s: s["max_prep"],
         "new_arrivals": lambda s: -datetime.strptime(s["created_at"], "%Y-%m-%d").toordinal(),
         "rating": lambda s: -rating(s)[0], "ratting": lambda s: -rating(s)[0], "recommended": lambda s: -rating(s)[0],
         "popular": lambda s: -rating(s)[1]}

@route("restaurants/mobile")
def restaurants_mobile(req):
    c, ll = req.customer, req.coords()
    try:
        mf = json.loads(req.f("mobile_filters") or "{}")
    except ValueError:
        mf = {}
    stores = nearby(req)
    wanted = set(str(x) for x in mf.get("cuisines") or []) | ({req.f("cuisines")} if req.f("cuisines") else set())
    if wanted:
        stores = [s for s in stores if wanted & set(s["cuisines"])]
    for flag, key in (("is_exclusive", "is_exclusive"), ("is_trending", "is_trending")):
        if req.f(flag) == "yes":
            stores = [s for s in stores if s[key] == 1]
    if req.f("is_providing_order_later") == "yes":
        stores = [s for s in stores if s["order_later"] == "yes"]
    if req.f("favourites") == "true":
        if not c:
            return ok(paginate([], req), "Please login to see your favourites")
        stores = [s for s in stores if s["id"] in c["favourites"]]
    if req.f("coupon_id"):
        cp = next((x for x in db.coupons if x["id"] == req.f("coupon_id")), None)
        if not cp or not coupon_active(cp):
            return bad("This offer is no longer available")
        stores = [s for s in stores if coupon_applies(cp, s)]
    diet = mf.get("m_dietary") or ""
    if diet == "veg":
        stores = [s for s in stores if s["food_type"] == "Veg"]
    elif diet == "non_veg":
        stores = [s for s in stores if s["food_type"] in ("Non Veg", "Both")]
    stores.sort(key=lambda s: (not is_open(s), store_km(s, ll) or 0))
    if mf.get("m_price") in ("low_to_high", "high_to_low"):
        stores.sort(key=avg_price, reverse=mf["m_price"] == "high_to_low")
    for k in reversed([x.strip() for x in (mf.get("m_sort") or "").split(",")]):
        if k in SORTS:
            stores.sort(key=SORTS[k])
    if req.f("is_top_rated") == "yes":
        stores = sorted((s for s in stores if rating(s)[0] >= float(db.cfg["top_rated_min"])), key=lambda s: -rating(s)[0])
    rows = [product(s, ll, c) for s in stores]
    return ok(paginate(rows, req), "%d restaurants found" % len(rows) if rows else "No restaurants found near you")

@route("restaurant_names")
def restaurant_names(req):
    # Search request field: "search" (or "keyword").
    q = (req.f("search") or req.f("keyword") or "").lower()
    if not q:
        return bad("Type a store or dish name to search")
    out = []
    for s in nearby(req):
        base = {"restaurants_id": s["id"], "seo_url": s["seo_url"], "display_image": url(s["display_image"]),
                "total_available_items_count": product(s)["total_available_items_count"], "store_name": s["restaurant_name"]}
        if q in s["restaurant_name"].lower():
            out.append(dict(base, id=s["id"], restaurant_name=s["restaurant_name"], type="Restaurant",
                            image=url(s["display_image"]), item_name=None))
        for it in store_items(s):
            if q in it["name"].lower():
                out.append(dict(base, id=it["id"], restaurant_name=it["name"], item_name=it["name"], type="Dish",
                                image=url(it.get("image") or "/img/item-%s.png" % it["id"])))
    return ok(out, "" if out else "No stores or dishes match \"%s\"" % q)

@route("restaurant_data")
def restaurant_data(req):
    s = store_of(req)
    return ok(product(s, req.coords(), req.customer), "Store details") if s else bad("Store not found")

@route("restaurant_data/menu")
def restaurant_menu(req):
    s = store_of(req)
    if not s:
        return bad("Store not found")
    cart = get_cart(req)
    lines = cart["lines"] if cart else []
    q = (req.f("search") or "").lower()

    def pick(items):
        return [menu_item(it, lines) for it in items if food_filter(it, req.f("food_type")) and q in it["name"].lower()]

    cats = []
    rec = pick(it for it in store_items(s) if it.get("is_recommened") == "yes")
    if rec:
        cats.append({"id": "0", "item_name": "Recommended", "name": "Recommended", "restaurants_id": s["id"],
                     "qty": len(rec), "food_items": rec})
    for c in s["menu"]:
        items = pick(c["items"])
        if items:
            cats.append({"id": c["id"], "item_name": c["name"], "name": c["name"], "restaurants_id": s["id"],
                         "image": url(c["image"]), "qty": len(items), "food_items": items})
    return ok(cats, "Menu" if cats else "No items found")

@route("restaurant_data/menu_design_2")
def menu_design_2(req):
    s = store_of(req)
    if not s:
        return bad("Store not found")
    cid, q = req.f("category_id") or req.f("id"), (req.f("search") or "").lower()
    cart = get_cart(req)
    rows = [menu_item(it, cart["lines"] if cart else []) for it in store_items(s)
            if (not cid or it["category"] == cid) and q in it["name"].lower() and food_filter(it, req.f("food_type"))]
    return ok(paginate(rows, req), "" if rows else "No items found")

@route("restaurant_data/categories")
def store_categories(req):
    s = store_of(req)
    if not s:
        return bad("Store not found")
    return ok([{"id": c["id"], "restaurants_id": s["id"], "name": c["name"], "image": url(c["image"]),
                "items_count": len(c["items"])} for c in s["menu"]])

@route("restaurant_data/about_us")
def store_about(req):
    s = store_of(req)
    if not s:
        return bad("Store not found")
    today = now().weekday()
    days = ["Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"]
    hours = "Closed" if s["offline"] else "%s - %s" % (t12(s["from"]), t12(s["to"]))
    return ok({"description": s["description"], "mobile_number": s["mobile"], "display_image": url(s["display_image"]),
               "display_address": s["display_address"], "latitude": str(s["latitude"]), "longitude": str(s["longitude"]),
               "business_hours": [{"display_week_name": "Today" if i == today else d, "display_timings": hours}
                                  for i, d in enumerate(days)]})

@route("restaurant_data/reviews")
def store_reviews(req):
    s = store_of(req)
    if not s:
        return bad("Store not found")
    rows = [{"restaurant_feed_back": r["text"], "restaurant_rating": r["rating"], "customer_name": r["customer_name"],
             "profile_image": r.get("profile_image") or url("/img/avatar.png"), "feedback_given_date": r["date"]}
            for r in reversed(db.reviews) if r["store"] == s["id"]]
    return ok(paginate(rows, req), "" if rows else "No reviews yet")

@route("restaurant_data/check_restarunt_timings_status")
def timings_status(req):
    s = store_of(req) or store_by("access_token", req.f("access_token"))
    if not s:
        return bad("Store not found")
    when = parse_when(req.f("date"), req.f("time"))
    if not when:
        return bad("Please choose a date and time")
    if when < now():
        return bad("Please choose a time in the future")
    if not is_open(s, when):
        return bad("%s is closed at the chosen time" % s["restaurant_name"])
    return ok("open", "%s is open at the chosen time" % s["restaurant_name"])

@route("restaurants/time_slots")
def time_slots(req):
    # access_token here is the store's token (cart.restaurant_info.access_token).
    s = store_by("access_token", req.f("access_token")) or store_of(req)
    if not s:
        return bad("Store not found")
    try:
        day = datetime.strptime(req.f("date") or now().strftime("%Y-%m-%d"), "%Y-%m-%d")
    except ValueError:
        return bad("Please choose a valid date")
    out = slots(s, day)
    return ok(out, "Time slots") if out else bad("No delivery slots left for this day")

@route("customer/update_to_favourite", login=True)
def update_favourite(req):
    c, s = req.customer, store_of(req)
    if not s:
        return bad("Store not found")
    if s["id"] in c["favourites"]:
        c["favourites"].remove(s["id"])
        return ok({"is_favourite": 0}, "Removed from favourites")
    c["favourites"].append(s["id"])
    return ok({"is_favourite": 1}, "Added to favourites")

@route("available_coupons")
def available_coupons(req):
    rows = [cp for cp in db.coupons if coupon_active(cp)]
    s = store_of(req)
    if not s and req.f("m_sess_cart_id"):
        cart = get_cart(req)
        s = store_by("id", cart["store"]) if cart and cart["lines"] else None
    if s:
        rows = [cp for cp in rows if coupon_applies(cp, s)]
    return ok([coupon_json(cp) for cp in rows], "Available coupons" if rows else "No coupons available right now")

# ================================================================ endpoints: cart

def cart_answer(cart, selfpick=False):
    if not cart or not cart["lines"]:
        if cart:
            empty_cart(cart)
        return bad("Your cart is empty")
    return ok(cart_json(cart, totals(cart, selfpick)), "Cart details")

@route("cart")
def cart(req):
    cart = get_cart(req)
    if cart:
        owner = cart_owner(cart)
        if req.f("coupon_code"):
            cart["coupon"] = req.f("coupon_code").upper()
        if find_address(owner, req.f("customers_addresses_id")):
            cart["address"] = req.f("customers_addresses_id")
        if "tip_amount" in req.form:
            cart["tip"] = whole(req.form["tip_amount"])
    return cart_answer(cart, req.f("delivery_type") == "selfpick")

@route("cart/add")
def cart_add(req):
    it = db.items.get(req.f("restaurant_food_items_id"))
    sid = req.f("restaurants_id") or req.f("restaurant_id")
    if not it or (sid and it["store"] != sid):
        return bad("Item not found", err_type="ITEM_NOT_FOUND")
    s = db.stores_by[("id", it["store"])]
    if not is_open(s):
        return bad("%s is not taking orders right now" % s["restaurant_name"], err_type="RESTAURANT_OFFLINE",
                   title=s["restaurant_name"])
    if it["available"] != "true":
        return bad("%s is not available right now" % it["name"], err_type="ITEM_UNAVAILABLE")
    opt = req.f("restaurant_food_item_options_id")
    if opt and opt not in [o["id"] for o in it.get("options", [])] or (not opt and it.get("options")):
        return bad("Please choose an option for %s" % it["name"], err_type="OPTION_REQUIRED")
    ads = addon_ids(req.f("restaurant_food_item_addons_id"))
    if any(a not in [x["id"] for x in it.get("addons", [])] for a in ads):
        return bad("Add-on not available for %s" % it["name"], err_type="ADDON_NOT_FOUND")
    cart = get_cart(req)
    if not cart:
        return bad("m_sess_cart_id is required", err_type="NO_CART")
    if cart["lines"] and cart["store"] != s["id"]:
        old = db.stores_by[("id", cart["store"])]["restaurant_name"]
        return bad("Your cart contains dishes from %s. Discard them and add from %s?" % (old, s["restaurant_name"]),
                   err_type="ORDER_DIFF_RESTAURANT", temp_cart_items_id=None)
    ln = put_line(cart, it, opt or None, ads, max(1, whole(req.f("qty") or 1)))
    return {"err_code": "valid", "err_type": None, "title": None, "message": "%s added to cart" % it["name"],
            "temp_cart_items_id": ln["id"], "data": None}

@route("cart/update_qty")
def cart_update_qty(req):
    cart = get_cart(req)
    ln = next((ln for ln in cart["lines"] if ln["id"] == req.f("id")), None) if cart else None
    if not ln:
        return bad("This item is no longer in your cart")
    qty = whole(req.f("qty"))
    if qty > 0:
        ln["qty"] = qty
    else:
        cart["lines"].remove(ln)
        if not cart["lines"]:
            empty_cart(cart)
    return ok(None, "Cart updated" if qty > 0 else "Item removed")

@route("cart/delete_cart")
def cart_delete(req):
    cart = get_cart(req)
    if cart:
        empty_cart(cart)
    return ok(None, "Cart cleared")

route("customer/clear_cart")(cart_delete)

@route("cart/remove_coupon_code")
def remove_coupon(req):
    cart = get_cart(req)
    if cart:
        cart["coupon"] = None
    return ok(None, "Coupon removed")

@route("cart/update_delivery_location")
def update_delivery_location(req):
    cart = get_cart(req)
    owner = cart_owner(cart)
    a = find_address(owner, req.f("customers_addresses_id"))
    if not a:
        return bad("Please choose one of your saved addresses")
    s = store_by("id", cart["store"])
    if s and km_between(s["latitude"], s["longitude"], a["latitude"], a["longitude"]) > s["radius_km"]:
        return bad("%s does not deliver to this address" % s["restaurant_name"])
    cart["address"] = a["id"]
    return ok(None, "Delivery address updated")

# ================================================================ endpoints: orders

@route("create_order", login=True)
def create_order(req):
    c, cart = req.customer, get_cart(req)
    if not cart or not cart["lines"]:
        return bad("Your cart is empty")
    selfpick = req.f("delivery_type") == "selfpick"
    s = db.stores_by[("id", cart["store"])]
    if "tip_amount" in req.form and not selfpick:
        cart["tip"] = whole(req.form["tip_amount"])
    later_at = None
    if req.f("order_type") == "order_later":
        if s["order_later"] != "yes" or not db.cfg["app_config"]["enable_order_later"]:
            return bad("%s does not take scheduled orders" % s["restaurant_name"])
        later_at = parse_when(req.f("service_date"), req.f("service_time"))
        if not later_at:
            return bad("Please choose a date and time for your order")
        if later_at < now() or not is_open(s, later_at):
            return bad("%s is closed at the chosen time" % s["restaurant_name"])
    elif not is_open(s):
        return bad("%s is not taking orders right now" % s["restaurant_name"])
    if selfpick and not s["selfpick"]:
        return bad("%s does not offer self pick" % s["restaurant_name"])
    t = totals(cart, selfpick)
    if not selfpick and not t["addr"]:
        return bad("Please add a delivery address")
    if not selfpick and t["km"] > s["radius_km"]:
        return bad("%s does not deliver to this address" % s["restaurant_name"])
    if t["sub"] < s["minimum_order_amount"]:
        return bad("Minimum order amount is %s%s" % (db.cfg["currency_sign"], smoney(s["minimum_order_amount"])))
    mode = req.f("payment_mode")
    gateways = {p["value"]: p for p in db.payment_options if req.f("delivery_type") not in p["not_for"]}
    if mode not in gateways and mode not in ("Wallet", "Pay Online"):
        return bad("Please choose a payment mode")
    have, grand = balance(c), t["grand"]
    if mode == "Wallet" and have < grand:
        return bad("Insufficient wallet balance")
    wallet_part = grand if mode == "Wallet" else (min(have, grand) if req.f("is_wallet_checked") == "yes" else 0)
    rest = round(grand - wallet_part, 2)
    online = rest > 0 and (mode == "Pay Online" or (mode in gateways and gateways[mode]["online"]))
    ref = "CMT%d" % (100000 + int(nid("order")))
    o = {"ref_id": ref, "customer": c["id"], "store": s["id"], "status": "Pending", "created": now(), "clock": now(),
         "times": {},
         "lines": [order_line(ln) for ln in t["lines"]], "sub": t["sub"], "disc": t["disc"], "tax": t["tax"],
         "dtax": t["dtax"], "delivery": t["delivery"], "tip": t["tip"], "grand": grand, "km": t["km"],
         "wallet_part": wallet_part, "online": online, "selfpick": selfpick,
         "address": None if selfpick else dict(t["addr"]), "later_at": later_at,
         "order_type": "order_later" if later_at else "order_now",
         "payment_mode": "Wallet" if rest == 0 else mode, "payment_status": "Paid" if rest == 0 else "Pending",
         "awaiting_payment": online, "payment_ref_number": None,
         "razor_pay_order_id": "order_" + secrets.token_hex(7) if online else None,
         "coupon_code": t["coupon"]["coupon_code"] if t["coupon"] else None,
         "coupon_id": t["coupon"]["id"] if t["coupon"] else None,
         "special_instructions": req.f("special_instructions") or "", "delivery_otp": "%04d" % random.randint(0, 9999),
         "rider": None, "feedback": None, "skipped": False, "remark": None, "rejected_reason": None}
    o["times"]["Pending"] = o["created"]
    db.orders.append(o)
    if wallet_part > 0:
        wallet_add(c, "Debit", wallet_part, "Paid for order #%s" % ref, kind="order")
    answer = {"err_code": "valid", "ref_id": ref, "title": None, "payment_gateway_web_url": None,
              "message": "Order placed", "razor_pay_info": None}
    if online:
        answer["message"] = "Complete the payment to place your order"
        answer["razor_pay_info"] = {"key": db.cfg["razorpay_key"], "meta_info": {
            "name": db.cfg["site_settings"]["site_title"], "description": "Order #%s" % ref,
            "amount": round(rest * 100, 2), "currency": db.cfg["currency"], "order_id": o["razor_pay_order_id"],
            "prefill": {"email": c["email"], "contact": c["mobile"]}}}
    else:
        empty_cart(cart)
    return answer

def awaiting_order(req):
    c = req.customer
    ref, rzp = req.f("ref_id"), req.f("razorpay_order_id")
    return next((o for o in db.orders if o["customer"] == c["id"] and o["awaiting_payment"]
                 and (o["ref_id"] == ref or (rzp and o["razor_pay_order_id"] == rzp))), None)

@route("customer/mark_as_payment_successful/with_razor_pay", login=True)
def payment_successful(req):
    o = awaiting_order(req)
    if not o:
        return bad("No payment is pending for this order")
    o.update(awaiting_payment=False, payment_status="Paid", clock=now(),
             payment_ref_number=req.f("razorpay_payment_id") or req.f("payment_id"))
    cart = get_cart(req)
    if cart:
        empty_cart(cart)
    return ok(None, "Payment received, your order is placed")

@route("customer/cancel_order_when_payment_cancelled", login=True)
def payment_cancelled(req):
    o = awaiting_order(req)
    if not o:
        return bad("No payment is pending for this order")
    o["awaiting_payment"] = False
    set_status(o, "Unsuccessful", reason="Payment cancelled")
    return ok(None, "Payment cancelled")

@route("customer/service_orders", login=True)
def service_orders(req):
    past = (req.f("type") or "").lower() == "past"
    rows = [order_row(o) for o in live_orders(req.customer) if (o["status"] in TERMINAL) == past]
    return ok(paginate(rows, req), "" if rows else "No orders yet")

@route("customer/service_order_view", login=True)
def service_order_view(req):
    o = order_of(req)
    return ok(order_view(o), "Order details") if o else bad("Order not found")

@route("customer/check_for_any_in_progress_order", login=True)
def in_progress(req):
    o = next((o for o in live_orders(req.customer) if o["status"] not in TERMINAL), None)
    if not o:
        return bad("No order in progress")
    rider = o["rider"] or {}
    return ok({"order_data": {"ref_id": o["ref_id"], "restaurants_id": o["store"], "delivery_otp": o["delivery_otp"],
                              "self_pick_accepted": "yes" if o["selfpick"] else "no", "service_status": o["status"],
                              "delivery_person_name": rider.get("name"),
                              "delivery_person_contact_number": rider.get("contact"),
                              "restaurant_name": db.stores_by[("id", o["store"])]["restaurant_name"]},
               "message": "<b>%s</b>: %s" % (o["status"], db.status_text.get(o["status"], "")),
               "has_live_tracking_permission": str(order_view(o)["has_live_tracking_permission"])})

@route("customer/cancel_order", login=True)
def cancel_order(req):
    o = order_of(req)
    if not o:
        return bad("Order not found")
    if not (o["status"] == "Pending" or (o["status"] == "Waiting For Delivery Person" and o["order_type"] == "order_later")):
        return bad("This order can no longer be cancelled")
    set_status(o, "Cancelled", reason=req.f("reason") or "Cancelled by customer")
    return ok(None, "Your order has been cancelled")

@route("repeat_order", login=True)
def repeat_order(req):
    o = order_of(req)
    if not o:
        return bad("Order not found")
    s = db.stores_by[("id", o["store"])]
    if not is_open(s):
        return bad("%s is not taking orders right now" % s["restaurant_name"])
    cart = get_cart(req)
    empty_cart(cart)
    for ln in o["lines"]:
        it = db.items.get(ln["restaurant_food_items_id"])
        opt = ln["restaurant_food_item_options_id"] or None
        ads = addon_ids(ln["restaurant_food_item_addons_id"])
        if it and it["available"] == "true" and (opt is None or opt in db.options) and all(a in db.addons for a in ads):
            put_line(cart, it, opt, ads, ln["qty"])
    if not cart["lines"]:
        return bad("None of the items of this order are available now")
    return ok(None, "Items of order #%s are in your cart" % o["ref_id"])

@route("customer/check_for_feedback_action", login=True)
def check_feedback(req):
    o = next((o for o in live_orders(req.customer)
              if o["status"] == "Completed" and not o["feedback"] and not o["skipped"]), None)
    if not o:
        return bad("No orders to rate")
    row = order_row(o)
    return ok({k: row[k] for k in ("ref_id", "restaurant_name", "display_image", "delivery_person_name",
                                   "delivery_person_contact_number", "delivery_boy_image", "self_pick_accepted")})

@route("customer/mark_as_feedback_skipped", login=True)
def feedback_skipped(req):
    o = order_of(req)
    if not o:
        return bad("Order not found")
    o["skipped"] = True
    return ok(None, "Ok")

@route("customer/update_order_feedback", login=True)
def update_feedback(req):
    c, o = req.customer, order_of(req)
    if not o:
        return bad("Order not found")
    if o["status"] not in TERMINAL:
        return bad("You can rate an order once it is finished")
    if o["feedback"]:
        return bad("You have already rated this order")
    try:
        stars = float(req.f("restaurant_rating") or 0)
    except ValueError:
        stars = 0
    if not 0 < stars <= 5:
        return bad("Please give a rating for the store")
    o["feedback"] = {"restaurant_rating": "%.1f" % stars, "restaurant_feed_back": req.f("restaurant_feed_back") or "",
                     "delivery_person_rating": req.f("delivery_person_rating"),
                     "delivery_person_feedback": req.f("delivery_person_feedback"), "date": disp(now())}
    db.reviews.append({"store": o["store"], "customer_name": c["customer_name"] or "Customer", "rating": stars,
                       "text": o["feedback"]["restaurant_feed_back"], "date": now().strftime("%Y-%m-%d"),
                       "profile_image": c["profile_image"] or None})
    return ok(None, "Thanks for your feedback")

# ================================================================ Google Maps web calls (straight lines)

def place_json(i, p):
    name = p["name"] + ", " + p["address"]
    return {"formatted_address": name, "place_id": "local-place-%d" % i, "types": ["sublocality", "political"],
            "address_components": [{"long_name": p["name"], "short_name": p["name"], "types": ["sublocality", "political"]}],
            "geometry": {"location": {"lat": p["lat"], "lng": p["lng"]}, "location_type": "APPROXIMATE",
                         "viewport": {"northeast": {"lat": p["lat"] + 0.01, "lng": p["lng"] + 0.01},
                                      "southwest": {"lat": p["lat"] - 0.01, "lng": p["lng"] - 0.01}}}}

def latlng(text):
    try:
        lat, lng = (float(x) for x in (text or "").split(","))
        return lat, lng
    except ValueError:
        p = next((p for p in db.places if text and text.strip().lower() in (p["name"] + ", " + p["address"]).lower()), None)
        return (p["lat"], p["lng"]) if p else None

def geocode(q):
    if q.get("latlng"):
        ll = latlng(q["latlng"]) if "," in q["latlng"] else None
        if not ll:
            return {"status": "INVALID_REQUEST", "results": []}
        i, p = min(enumerate(db.places), key=lambda ip: km_between(ll[0], ll[1], ip[1]["lat"], ip[1]["lng"]))
        if km_between(ll[0], ll[1], p["lat"], p["lng"]) > 50:
            return {"status": "ZERO_RESULTS", "results": []}
        return {"status": "OK", "results": [place_json(i, p)]}
    text = (q.get("address") or "").strip().lower()
    if not text:
        return {"status": "INVALID_REQUEST", "results": []}
    hits = [place_json(i, p) for i, p in enumerate(db.places)
            if text in (p["name"] + ", " + p["address"]).lower() or p["name"].lower() in text]
    return {"status": "OK" if hits else "ZERO_RESULTS", "results": hits}

def log(line):
    """One whole line to the log, whatever other request threads write."""
    with LOG_LOCK:
        sys.stderr.write(line + "\n")
        sys.stderr.flush()

def encode_polyline(points):
    out, prev = [], (0, 0)
    for lat, lng in points:
        cur = (int(round(lat * 1e5)), int(round(lng * 1e5)))
        for v in (cur[0] - prev[0], cur[1] - prev[1]):
            v = ~(v << 1) if v < 0 else v << 1
            while v >= 0x20:
                out.append(chr((0x20 | (v & 0x1f)) + 63))
                v >>= 5
            out.append(chr(v + 63))
        prev = cur
    return "".join(out)

def directions(q):
    a, b = latlng(q.get("origin")), latlng(q.get("destination"))
    if not a or not b:
        return {"status": "NOT_FOUND" if q.get("origin") and q.get("destination") else "INVALID_REQUEST", "routes": []}
    km = km_between(a[0], a[1], b[0], b[1])
    secs = max(60, int(km / 20.0 * 3600))  # 20 km/h in town
    dist = {"text": "%.1f km" % km, "value": int(km * 1000)}
    dur = {"text": "%d mins" % round(secs / 60.0), "value": secs}
    start, end = {"lat": a[0], "lng": a[1]}, {"lat": b[0], "lng": b[1]}
    n = max(2, min(100, int(km * 10)))  # a point about every 100 m
    points = encode_polyline([(a[0] + (b[0] - a[0]) * i / n, a[1] + (b[1] - a[1]) * i / n) for i in range(n + 1)])
    leg = {"distance": dist, "duration": dur, "start_location": start, "end_location": end,
           "start_address": q.get("origin"), "end_address": q.get("destination"),
           "steps": [{"distance": dist, "duration": dur, "start_location": start, "end_location": end,
                      "html_instructions": "Head straight to the destination", "polyline": {"points": points},
                      "travel_mode": "DRIVING"}]}
    return {"status": "OK", "geocoded_waypoints": [], "routes": [{
        "bounds": {"northeast": {"lat": max(a[0], b[0]), "lng": max(a[1], b[1])},
                   "southwest": {"lat": min(a[0], b[0]), "lng": min(a[1], b[1])}},
        "legs": [leg], "overview_polyline": {"points": points}, "summary": "Straight line", "warnings": []}]}

# ================================================================ test-only calls

def test_set(form):
    for k, v in form.items():
        if k == "store_offline":  # {"seo_url": 1 | 0}: a store goes offline or back online
            for seo, flag in v.items():
                store_by("seo_url", seo)["offline"] = bool(int(flag))
        if k in db.cfg:
            db.cfg[k] = v if isinstance(v, (int, float, dict, list)) else (int(v) if re.fullmatch(r"-?\d+", v) else v)
    return {"err_code": "valid", "message": "Set", "data": {k: db.cfg[k] for k in form if k in db.cfg}}

def test_advance_order(form):
    o = next((o for o in db.orders if o["ref_id"] == form.get("ref_id")), None)
    if not o:
        return {"err_code": "invalid", "message": "Order not found"}
    status = form.get("status")
    if status:
        if status not in DELIVERY_STEPS + list(TERMINAL):
            return {"err_code": "invalid", "message": "Unknown status"}
        o["awaiting_payment"] = False
        set_status(o, status, reason=form.get("reason"))
    else:
        advance(o)
    return {"err_code": "valid", "message": o["status"], "data": order_view(o)}

TESTS = {"/test/set": test_set, "/test/advance_order": test_advance_order}

# ================================================================ HTTP

def png(name):
    h = zlib.crc32(name.encode())
    rgb = bytes((96 + h % 128, 96 + (h >> 8) % 128, 96 + (h >> 16) % 128))
    raw = b"".join(b"\x00" + rgb * 64 for _ in range(64))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 64, 64, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))

def parse_multipart(ctype, body):
    msg = BytesParser(policy=policy.default).parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
    form, files = {}, {}
    for part in msg.iter_parts():
        name = part.get_param("name", header="content-disposition") or ""
        data = part.get_payload(decode=True) or b""
        if part.get_filename():
            files[name] = (part.get_filename(), data, part.get_content_type())
        else:
            form[name] = data.decode("utf-8", "replace")
    return form, files

def token_ok(headers):
    auth = headers.get("Authorization") or ""
    token = auth[7:].strip() if auth.startswith("Bearer ") else None
    exp = db.app_tokens.get(token)
    return exp is not None and exp > now()

def dispatch(path, form, files, headers):
    if path == "/maps/api/geocode/json":
        return 200, geocode(form)
    if path == "/maps/api/directions/json":
        return 200, directions(form)
    if path in TESTS:
        return 200, TESTS[path](form)
    name = path[len("/api/"):].strip("/") if path.startswith("/api/") else None
    fn = ROUTES.get(name)
    if not fn and not (name or "").startswith("customer/pages/"):
        return 404, {"err_code": "invalid", "message": "Unknown endpoint %s" % path}
    if name != "api_key/generate_token" and int(db.cfg["check_token"]) and not token_ok(headers):
        return 401, {"err_code": "invalid", "message": "Unauthorized: missing or expired app token"}
    req = Req(form, files)
    if not fn:
        return 200, cms_page(req, name[len("customer/pages/"):])
    if fn.login and not req.customer:
        return 200, bad("Please login to continue")
    return 200, fn(req)

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.serve()

    do_POST = do_GET

    def serve(self):
        parts = urlsplit(self.path)
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if parts.path.startswith("/img/"):
            key = parts.path[len("/img/"):]
            data, ctype = db.images.get(key) or (png(key), "image/png")
            return self.reply(200, data, ctype)
        form, files = dict(parse_qsl(parts.query, keep_blank_values=True)), {}
        ctype = self.headers.get("Content-Type") or ""
        try:
            if ctype.startswith("multipart/"):
                more, files = parse_multipart(ctype, body)
                form.update(more)
            elif "json" in ctype:
                form.update(json.loads(body or b"{}"))
            elif body:
                form.update(parse_qsl(body.decode("utf-8", "replace"), keep_blank_values=True))
            with LOCK:
                tick()
                code, obj = dispatch(parts.path, form, files, self.headers)
        except Exception as e:  # a bug here should show up in the log, not kill the server
            code, obj = 500, {"err_code": "invalid", "message": "Server error: %r" % e}
            log("ERROR %s %r" % (parts.path, e))
        self.reply(code, json.dumps(obj, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def reply(self, code, data, ctype):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_request(self, code="-", size="-"):
        log("%s %s %s" % (self.command, urlsplit(self.path).path, code))

    def log_message(self, fmt, *args):
        log(fmt % args)

def main():
    global BASE
    ap = argparse.ArgumentParser(description="Stand-in for the app's REST backend")
    ap.add_argument("--port", type=int, default=0, help="port on 127.0.0.1; 0 = any free port")
    ap.add_argument("--seed", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"))
    args = ap.parse_args()
    load(args.seed)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    BASE = "http://127.0.0.1:%d" % server.server_address[1]
    print("backend listening on " + BASE, flush=True)
    server.serve_forever()

if __name__ == "__main__":
    main()
